package jalnobex.laser.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import ad.networks.AdManager2;

import static org.robolectric.Shadows.shadowOf;

/** Opens screens one after the other as the system does: the one in front pauses first. */
abstract class Screens {

    final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<?> front;

    /**
     * The banner is one view shared by the screens: the screen it hangs in gives it up in onPause.
     * Screens that other tests left resumed still hold it.
     */
    @Before
    public void releaseBanner() {
        View banner = AdManager2.getAdView();
        if (banner != null && banner.getParent() != null) {
            ((ViewGroup) banner.getParent()).removeView(banner);
        }
    }

    /** Leaves no screen holding the banner for the next test. */
    @After
    public void pauseFront() {
        if (front != null) {
            front.pause();
        }
    }

    <T extends Activity> T open(Class<T> screen, Intent intent) {
        if (front != null) {
            front.pause();
        }
        ActivityController<T> next = Robolectric.buildActivity(screen, intent).setup();
        front = next;
        return next.get();
    }

    static String started(Intent intent) {
        return intent.getComponent().getClassName();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static AlertDialog latestDialog() {
        idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
