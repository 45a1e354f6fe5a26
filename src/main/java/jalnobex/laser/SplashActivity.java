/*
 * Shows a single splash image for three seconds, then opens aamp and finishes. onCreate
 * initialises analytics and ads, stops BSService if it is running, and lays out the image in a
 * 600x960 design frame scaled to the display. The timer is posted in onResume and cancelled in
 * onPause, so the splash restarts its wait after each pause. Back presses are ignored.
 */
package jalnobex.laser;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Iterator;

import app.main.TrackingActivity;
import splash.ads.AdManager;
import telvavan.image.BitmapLoader;
import telvavan.image.ImageScaler;
import telvavan.ui.AnalyticsTracker;

public class SplashActivity extends TrackingActivity {

    private ArrayList<BitmapDrawable> splashFrames = new ArrayList<BitmapDrawable>();
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before content is set, which happens at the end of
        // onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        AnalyticsTracker.getInstance(this);
        // Ads are initialised with the config table before views are loaded and the activity is
        // registered.
        ad.networks.AdManager2.init(this, AppConfig.buildConfigTable());
        AdManager.loadViews(4);
        ad.networks.AdManager2.onCreate(this);
        boolean found = false;
        // Scans up to 10000 running services by class name and stops BSService if it is among
        // them.
        Iterator<ActivityManager.RunningServiceInfo> iterator = ((ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE)).getRunningServices(10000).iterator();
        while (iterator.hasNext()) {
            if (!BSService.class.getName().equals(iterator.next().service.getClassName())) {
                continue;
            }
            found = true;
            break;
        }
        if (found) {
            this.stopService(new Intent(this, BSService.class));
        }

        RelativeLayout rootLayout;
        ImageScaler scaler;
        ArrayList<BitmapDrawable> frames;
        rootLayout = new RelativeLayout(this);
        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int widthPixels = metrics.widthPixels;
        int heightPixels = metrics.heightPixels;
        // Positions below are in a 600x960 design space; the scaler supplies the scale factor and
        // offsets for the real display.
        scaler = new ImageScaler(600.0f, 960f, widthPixels, heightPixels);
        int offsetX = (int) scaler.offsetX;
        int offsetY = (int) scaler.offsetY;
        float scale = scaler.scale;
        // A 300x300 image at x 150 leaves 150 on each side of the 600-wide design frame, so it is
        // centred horizontally.
        int x = 150;
        int y = 330;
        int width = 300;
        int height = 300;
        frames = this.splashFrames;
        // The bitmap is decoded at its final scaled pixel size, and the list keeps a reference to
        // the drawable.
        BitmapDrawable drawableFrame0 = new BitmapDrawable(this.getResources(), BitmapLoader.decodeAsset(this.getResources(), "spg.png", null, ((int) (width * scale)), ((int) (height * scale))));
        if (frames != null) {
            frames.add(drawableFrame0);
        }
        ImageScaler.createPositionedView(this, x, y, width, height, drawableFrame0, rootLayout, offsetX, offsetY, scale);
        this.setContentView(rootLayout);
    }

    @Override
    public void onResume() {
        super.onResume();
        (new Thread(new Runnable() {
            @Override
            public final void run() {
            }
        })).start();
        // After 3 seconds the main menu opens and the splash finishes. A pause drops the callback
        // and the next onResume posts it again.
        handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                Intent intent = new Intent(SplashActivity.this, aamp.class);
                SplashActivity.this.startActivity(intent);
                SplashActivity.this.finish();
            }
        }, 3000L);
    }

    @Override
    protected void onPause() {
        handler.removeCallbacksAndMessages(null);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
    }
}
