/*
 * Holds one small, clickable ad image for embedding in the host's own layout. AdManager calls load
 * on a worker thread to download the bytes and check they decode to a positive size. It calls
 * getImageView only for ads marked ready, and that call builds a square view once and reuses it. A
 * click opens the store page for the ad's package.
 */
package splash.ads;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import telvavan.image.BitmapLoader;
import telvavan.image.ImageScaler;
import telvavan.image.ImageSize;
import telvavan.ui.AppUtils;

public final class ViewAd extends AdItem {
    private byte[] imageData;
    private ImageSize imageInfo;
    private ImageScaler builder;

    /**
     * Static, so bitmaps from all ViewAd instances collect in one list.
     */
    private static final ArrayList<BitmapDrawable> bitmaps = new ArrayList<BitmapDrawable>();

    boolean ready = false;

    private ImageView imageView = null;

    public ViewAd(Activity activity, int screenWidth, int screenHeight, String packageName, String utmSource, String imageUrl) {
        super(activity, screenWidth, screenHeight, packageName, utmSource, imageUrl);
        // The scaler uses the full screen as both its target and reference size.
        builder = new ImageScaler(screenWidth, screenHeight, screenWidth, screenHeight);
    }

    public final void load() {
        InputStream is = null;
        ready = false;

        try {
            URL url = new URL(imageUrl);
            is = url.openStream();
            imageData = AppUtils.readStreamXor(is, null);
            
            if (imageData == null) {
                return;
            }

            imageInfo = BitmapLoader.getImageSize(imageData);
            if (imageInfo != null && imageInfo.width > 0 && imageInfo.height > 0) {
                ready = true;
            }
        }
        catch (MalformedURLException e) {
            e.printStackTrace();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        finally {
            if (is != null) {
                try {
                    is.close();
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public final ImageView getImageView() {
        // the view is created once and reused
        if (imageView != null) {
            return imageView;
        }

        // The view is a square one tenth of the screen width, for example 108x108 on a
        // 1080-pixel-wide screen.
        int imageSize = screenWidth / 10;
        // A null parent layout means the view is not attached here; the caller places it.
        imageView = builder.createImageView(activity, 0, 0, imageSize, imageSize, imageData, null, bitmaps);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the package name is passed here, without the utm source that ActivityAd
                // appends.
                AppUtils.openPlayStoreApp(activity, packageName);
            }
        });

        return imageView;
    }

}
