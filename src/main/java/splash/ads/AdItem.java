package splash.ads;

import android.app.Activity;

/**
 * One house ad from the list: the app it promotes (packageName, with utmSource for the store
 * link), the image at imageUrl, and the activity and screen width it is shown with.
 */
public abstract class AdItem {
    protected final Activity activity;
    protected final int screenWidth;
    protected final String packageName;
    protected final String utmSource;
    protected final String imageUrl;

    protected AdItem(Activity activity, int screenWidth, int screenHeight, String packageName, String utmSource, String imageUrl) {
        this.activity = activity;
        this.screenWidth = screenWidth;
        this.packageName = packageName;
        this.utmSource = utmSource;
        this.imageUrl = imageUrl;
    }
}
