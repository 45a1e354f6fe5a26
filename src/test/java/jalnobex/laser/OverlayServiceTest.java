/*
 * Tests BSService, which puts a crack image on screen as a window overlay, and AcceleroService,
 * which listens to the accelerometer. setUp gives every media source a playable duration and
 * grants the overlay permission. overlays() lists the views the shadow window manager currently
 * holds, so its size tracks the overlay's lifetime. The tests check the crack drawable chosen by
 * crack_screen_index, the vibration, the stopping of a running AcceleroService, removal of the
 * overlay on destroy, and the self-stop when the permission is missing. They also check that the
 * accelerometer listener is registered from start to destroy.
 */
package jalnobex.laser;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.View;

import com.joke.prank.broken.screen.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The broken-screen overlay (BSService) and the accelerometer service it stops. */
@RunWith(RobolectricTestRunner.class)
public class OverlayServiceTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The device's media player knows the crack sound.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        // Granted by default; the permission test revokes it itself.
        ShadowSettings.setCanDrawOverlays(true);
    }

    private List<View> overlays() {
        // Views added through the window service stay in this list until they are removed, so an
        // empty list means the overlay is gone.
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        return windows.getViews();
    }

    /**
     * Stores the index, creates the service (create only, no start command), and reads which
     * drawable resource the crack view's background came from. It destroys the service so no
     * overlay is left over for the next call.
     */
    private int overlayImage(int crackScreenIndex) {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("crack_screen_index", crackScreenIndex).commit();
        ServiceController<BSService> service = Robolectric.buildService(BSService.class).create();
        int image = shadowOf(service.get().brokenImage.getBackground()).getCreatedFromResId();
        service.destroy();
        return image;
    }

    @Test
    public void overlayShowsTheChosenCrackUntilStopped() {
        ActivityManager.RunningServiceInfo accelero = new ActivityManager.RunningServiceInfo();
        accelero.service = new ComponentName(app, AcceleroService.class);
        // Reports AcceleroService as running, so BSService has one to stop; the stop is checked
        // below.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(accelero));
        // Index 2 is expected to show cst3.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("crack_screen_index", 2).commit();

        ServiceController<BSService> service = Robolectric.buildService(BSService.class).create();
        // Exactly one overlay view is added on creation.
        assertEquals(1, overlays().size());
        assertEquals(R.drawable.cst3, shadowOf(service.get().brokenImage.getBackground()).getCreatedFromResId());
        // The vibrator shadow keeps the length of the last vibration: 100 ms.
        assertEquals(100L, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        assertEquals(AcceleroService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());

        service.destroy();
        // Destroying the service must remove its overlay view.
        assertTrue(overlays().isEmpty());
    }

    @Test
    public void withoutTheOverlayPermissionNothingShowsAndTheServiceEnds() {
        ShadowSettings.setCanDrawOverlays(false);
        ServiceController<BSService> service = Robolectric.buildService(BSService.class).create();
        assertTrue(overlays().isEmpty());
        // isStoppedBySelf is true only if the service called stopSelf.
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
    }

    @Test
    public void otherIndexesShowTheFirstCrack() {
        // Index 3 maps to cst4, while 4 falls back to cst1.
        assertEquals(R.drawable.cst4, overlayImage(3));
        assertEquals(R.drawable.cst1, overlayImage(4));
    }

    @Test
    public void accelerometerIsHeardFromStartToDestroy() {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadowSensors = shadowOf(sensors);
        // Without an added sensor, getDefaultSensor would return null and nothing could be
        // registered.
        shadowSensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        // startCommand(0, 1) passes flags 0 and start id 1; registration is checked after the
        // start.
        ServiceController<AcceleroService> service = Robolectric.buildService(AcceleroService.class).create().startCommand(0, 1);
        assertTrue(shadowSensors.hasListener(service.get(), sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)));
        service.destroy();
        // After destroy, no listener of this service remains for any sensor.
        assertFalse(shadowSensors.hasListener(service.get()));
    }
}
