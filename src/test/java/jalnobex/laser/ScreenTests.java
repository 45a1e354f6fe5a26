package jalnobex.laser;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import ad.networks.AdManager2;
import jalnobex.sl.aajl;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Opens the screens one after the other as the system does (the one in front pauses first),
 * each test starting as a new process would.
 */
public abstract class ScreenTests {

    protected final Application app = RuntimeEnvironment.getApplication();
    protected final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    protected ActivityController<?> front;

    /**
     * The screens and the ad layer keep their state in statics (the first preferences given, the
     * chosen laser, the ad session with its banner, the house ads and their views) that outlive a
     * test's application.
     */
    @Before
    public void freshStart() throws Exception {
        set(aamp.class, "prefs", null);
        aajl.crackScreenIndex = aajl.lastSelectedIndex = aajl.blockedCount = 0;
        CrackScreenActivity.isTouching = LaserScreen.laserOn = false;
        set(AdManager2.class, "prefs", null);
        set(AdManager2.class, "configApplied", false);
        set(AdManager2.class, "configLoading", false);
        set(AdManager2.class, "progressListener", null);
        AdManager2.session = null;
        set(ad.networks.AdManager.class, "instance", null);
        Class<?> house = splash.ads.AdManager.class;
        for (String f : new String[] {"activityAds", "viewAds", "showPending", "loadPending", "loaded"}) set(house, f, null);
        for (String f : new String[] {"state", "viewIndex", "pendingCount", "loadedCount"}) set(house, f, 0);
        set(house, "activityIndex", -1);
    }

    /** Leaves no screen holding the shared views, and no ad settings load under way, for the next test. */
    @After
    public void closeFront() throws Exception {
        if (front != null) {
            front.pause().stop().destroy();
        }
        settle();
    }

    /** Waits for the ad settings and the house-ad list that are being loaded. */
    public static void settle() throws Exception {
        Field applied = AdManager2.class.getDeclaredField("configApplied");
        Field loading = AdManager2.class.getDeclaredField("configLoading");
        Field state = splash.ads.AdManager.class.getDeclaredField("state");
        for (Field f : new Field[] {applied, loading, state}) f.setAccessible(true);
        waitFor(() -> {
            try {
                return ((boolean) applied.get(null) || !(boolean) loading.get(null)) && (int) state.get(null) != 1;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
    }

    protected <T extends Activity> T open(Class<T> screen, Intent intent) {
        if (front != null) {
            front.pause();
        }
        ActivityController<T> next = Robolectric.buildActivity(screen, intent).setup();
        front = next;
        return next.get();
    }

    /** The class name of the next screen started. */
    protected String next() {
        return started(shadowOf(app).getNextStartedActivity());
    }

    protected static String started(Intent intent) {
        return intent.getComponent().getClassName();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static AlertDialog latestDialog() {
        idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    protected static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    protected static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** Runs the main looper until the condition holds (at most 10 s). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(5);
            idle();
        }
    }

    /** A field of the object, declared in its class or above. */
    protected static Object get(Object o, String name) throws Exception {
        for (Class<?> c = o.getClass(); ; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                if (c.getSuperclass() == null) throw e;
            }
        }
    }

    private static void set(Class<?> c, String name, Object value) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        if (value == null && f.getType() == boolean.class) value = false;
        f.set(null, value);
    }
}
