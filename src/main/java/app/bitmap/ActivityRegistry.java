package app.bitmap;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Keeps the bubble game's activities that registered themselves. Only weak references are held,
 * so a registered activity can still be collected once it is destroyed.
 */
public final class ActivityRegistry {

    private static ActivityRegistry instance;
    private final ArrayList<WeakReference<Activity>> activities = new ArrayList<WeakReference<Activity>>();

    public static synchronized ActivityRegistry getInstance() {
        if (instance == null) {
            instance = new ActivityRegistry();
        }
        return instance;
    }

    public synchronized void register(Activity activity) {
        activities.add(new WeakReference<Activity>(activity));
    }
}
