/*
 * Counts started instances of its subclasses in one shared static: onStart adds one and onStop
 * subtracts one.
 */
package jalnobex.b;

import android.app.Activity;

public class CountingActivity extends Activity {

    protected static int startCount = 0;

    @Override
    public void onStart() {
        startCount++;
        super.onStart();
    }

    @Override
    public void onStop() {
        startCount--;
        super.onStop();
    }
}
