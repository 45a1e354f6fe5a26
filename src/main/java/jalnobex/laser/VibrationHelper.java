/*
 * Starts and stops a repeating vibration through the system Vibrator, ignoring any exception from
 * either call.
 */
package jalnobex.laser;

import android.content.Context;
import android.os.Vibrator;

public final class VibrationHelper {
    /**
     * With repeat index 0, this pattern (no delay, 100 ms on, no pause) repeats until
     * cancelVibration.
     */
    private static final long[] vibrationPattern = {0, 100, 0};

    public static void startVibration(Context context) {
    	try {
    		((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(vibrationPattern, 0);
    	} catch (Exception ex) {}
    }

    public static void cancelVibration(Context context) {
    	try {
    		((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).cancel();
    	} catch (Exception ex) {}
    }
    
}
