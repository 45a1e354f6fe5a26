package jalnobex.laser;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import ad.networks.AdManager2;
import splash.ads.AdManager;

/** Opens the screens one after the other as the system does: the one in front pauses first. */
public abstract class ScreenTests {

    protected final Application app = RuntimeEnvironment.getApplication();
    protected final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    protected ActivityController<?> front;

    /**
     * aamp keeps the first preferences it is given in a static, and the banner and house-ad views
     * are shared statics: they outlive a test's application, and screens other tests left resumed
     * still hold the views.
     */
    @Before
    public void freshStart() throws Exception {
        Field cached = aamp.class.getDeclaredField("prefs");
        cached.setAccessible(true);
        cached.set(null, null);
        List<View> shared = new ArrayList<View>(AdManager.getAllViews());
        shared.add(AdManager2.getAdView());
        for (View view : shared) {
            if (view != null && view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }
    }

    /** Leaves no screen holding the shared views for the next test. */
    @After
    public void pauseFront() {
        if (front != null) {
            front.pause();
        }
    }

    protected <T extends Activity> T open(Class<T> screen, Intent intent) {
        if (front != null) {
            front.pause();
        }
        ActivityController<T> next = Robolectric.buildActivity(screen, intent).setup();
        front = next;
        return next.get();
    }
}
