/*
 * Downloads one full-screen ad image in the background and later opens AdActivity to show it.
 * AdManager calls load on a worker thread, then polls the ready flag through isReady. showActivity
 * must then run on the UI thread. The ready flag links the two steps: load sets it only after the
 * image decodes to a positive size, and showActivity clears it so each load gives at most one
 * display.
 */
package splash.ads;

import android.app.Activity;
import android.content.Intent;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import telvavan.image.BitmapLoader;
import telvavan.image.ImageSize;
import telvavan.ui.AppUtils;

public final class ActivityAd extends AdItem {
    private byte[] imageData;
    private ImageSize imageInfo;

    /**
     * Read by AdManager across threads; true only after load has produced usable imageData and
     * imageInfo.
     */
    boolean ready = false;

    public ActivityAd(Activity activity, int screenWidth, int screenHeight, String packageName, String utmSource, String imageUrl) {
        super(activity, screenWidth, screenHeight, packageName, utmSource, imageUrl);
    }

    public final void load() {
        InputStream is = null;
        // Cleared first so a failed reload cannot leave an earlier image marked as ready.
        ready = false;

        try {
            URL url = new URL(imageUrl);
            URLConnection conn = url.openConnection();
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(60000);
            is = conn.getInputStream();
            imageData = AppUtils.readStreamXor(is, null);
            
            if (imageData == null) {
                return;
            }

            imageInfo = BitmapLoader.getImageSize(imageData);
            // A positive width and height are required because AdActivity divides by them when
            // fitting the image to the screen.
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

    public final void showActivity() {
        // The null check on activity guards the Intent constructor and startActivity below.
        if (ready && activity != null) {
            ready = false;
            
            // show activity with ad
            Intent intent = new Intent(activity, AdActivity.class);
            intent.putExtra("w", imageInfo.width);
            intent.putExtra("h", imageInfo.height);
            intent.putExtra("image", imageData);
            // The store link is the package name with the utm source string appended directly,
            // with no separator added here.
            intent.putExtra("gpurl", packageName + utmSource);
            activity.startActivity(intent);
        }
    }

}
