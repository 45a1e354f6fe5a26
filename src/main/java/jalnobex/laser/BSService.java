/*
 * Shows a full-screen cracked-screen picture over other apps. onCreate reads the image index and
 * the bar heights from default shared preferences. It then builds an unfocusable, untouchable
 * overlay window larger than the display, adds it, vibrates briefly and plays a sound once.
 * onDestroy removes the window, so the overlay stays until the service is stopped. On API 23 and
 * later without overlay permission, the service stops itself instead.
 */
package jalnobex.laser;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.joke.prank.broken.screen.R;

public class BSService extends Service {
	ImageView brokenImage;
	WindowManager windowManager;
	WindowManager.LayoutParams layoutParams;
	View overlayView;
	private DisplayMetrics displayMetrics = new DisplayMetrics();

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		int index = BSService.getIntPref(this, "crack_screen_index");

		layoutParams = new WindowManager.LayoutParams();
		((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
		layoutParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
		// The extra size covers the system bars as well as the display metrics area. For example,
		// a 1080x1920 display with stored bar heights of 126 and 63 gives 1130 x 2309.
		layoutParams.width = displayMetrics.widthPixels + 50;
		layoutParams.height = displayMetrics.heightPixels + 200 + getIntPref(this, "nv_height") + getIntPref(this, "statusbar_height");
		// API 19 to 22 use a toast window type, and every other level uses a system alert window.
		if ((Build.VERSION.SDK_INT < 23 && Build.VERSION.SDK_INT >= 19)) {
			layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
		} else {
			layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
		}
		layoutParams.format = PixelFormat.RGBA_8888;
		// The not-touchable and not-focusable flags let all input pass through to whatever is
		// underneath.
		layoutParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
		windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		overlayView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.brokenwindow, null);
		brokenImage = (ImageView) overlayView.findViewById(R.id.bw);

		// Indexes 0 to 3 pick one of four images. A missing preference reads as 0, and any value
		// outside 0 to 3 also gets the first image.
		switch(index)
    	{

    	case 0:

    		brokenImage.setBackgroundResource(R.drawable.cst1);
        	break;

    	case 1:
    		brokenImage.setBackgroundResource(R.drawable.cst2);
        	break;

    	case 2:
    		brokenImage.setBackgroundResource(R.drawable.cst3);
        	break;

    	case 3:
    		brokenImage.setBackgroundResource(R.drawable.cst4);
        	break;

    	default: 
    		brokenImage.setBackgroundResource(R.drawable.cst1);
        	break;

    	}
		if (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(this)) {
			// Without the overlay permission addView would throw, so nothing is shown and the
			// service ends.
			overlayView = null;
			stopSelf();
			return;
		}
		windowManager.addView(overlayView, layoutParams);
		((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(100);
		// The player resets and releases itself when the sound completes, so no field needs to
		// hold it.
		MediaPlayer mediaPlayer = MediaPlayer.create(this, R.raw.cracked_screen);
		mediaPlayer.start();
		mediaPlayer.setVolume(5, 5);
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public final void onCompletion(MediaPlayer mediaPlayer) {
				mediaPlayer.reset();
				mediaPlayer.release();
			}
		});
		// Stops AcceleroService if it is still running when the overlay appears.
		if (isSensorServiceRunning()) {
			stopService(new Intent(this, AcceleroService.class));
		}
	}

	@Override
	public void onDestroy() {
		// Pairs with the addView in onCreate, which is skipped without the overlay permission.
		if (overlayView != null) {
			windowManager.removeView(overlayView);
		}
		super.onDestroy();
	}

	private static final String TAG = BSService.class.getName();
	/**
	 * Scans up to 10000 running services for one whose class name matches AcceleroService.
	 */
	private boolean isSensorServiceRunning() {
		ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
	    for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(10000)) {
	        if (AcceleroService.class.getName().equals(service.service.getClassName())) {
	            return true;
	        }
	    }
	    return false;
	}
	/**
	 * An absent key yields 0, the same as the default passed to getInt.
	 */
	private static int getIntPref(Context ctx, String key) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);

		if (prefs.contains(key)) {
			return prefs.getInt(key, 0);
		} else {
			return 0;
		}
	}
}
