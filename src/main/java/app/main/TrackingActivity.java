/*
 * An Activity base class that wires each lifecycle callback into analytics and ads before the
 * default handling runs. onStart and onStop report the activity's start and stop to Google
 * Analytics. All five overridden callbacks pass the activity to the AdManager2 method of the same
 * name, then call the superclass method last.
 */
package app.main;

import ad.networks.AdManager2;

import android.app.Activity;

import com.google.android.gms.analytics.GoogleAnalytics;

public class TrackingActivity extends Activity {
    
    @Override
    protected void onStart() {
        // Helper analytics function
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
        
        // ADS ****************************************
        AdManager2.onStart(this);  
        super.onStart();
    }
    @Override
    public void onResume() {
        // ADS ****************************************
        AdManager2.onResume(this);
        super.onResume();
    }
    @Override
    protected void onPause() {
        // ADS ****************************************
        AdManager2.onPause(this);
        super.onPause();
    }
    @Override
    protected void onStop(){
       // Helper analytics function
       GoogleAnalytics.getInstance(this).reportActivityStop(this);
       
       // ADS ****************************************
       AdManager2.onStop(this);
       super.onStop();
    }
    @Override
    public void onDestroy() {
        // ADS ****************************************
        AdManager2.onDestroy(this);
        super.onDestroy();
    }
}
