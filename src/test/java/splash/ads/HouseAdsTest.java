package splash.ads;

import static ad.networks.AdLayerTest.files;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;

import ad.networks.AdLayerTest;
import ad.networks.AdManager2;
import com.joke.prank.broken.screen.R;
import jalnobex.laser.ScreenTests;
import jalnobex.laser.SplashActivity;
import jalnobex.laser.aamp;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HouseAdsTest extends ScreenTests {
    private static final String UTM = "&referrer=utm_source%3Dbroken";

    @Before
    public void setUp() throws Exception {
        AdLayerTest.startServer();
        files.put("/settings.txt", "wAm:0,0,0,0,0,0\nwCb:0,0,0,0,0,0\nwCp:1,0,0,0,0,0\np_nma:2\np_ct:1\n".getBytes());
        files.put("/house.txt", ("# house ads\npn:com.example.one\nutm:" + UTM + "\nim:" + url("/a.png")
                + "\npn:com.example.two\nm:" + url("/b.png") + "\n").getBytes());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB), "png", png);
        files.put("/a.png", png.toByteArray());
        files.put("/b.png", png.toByteArray());
    }

    @After
    public void tearDown() throws Exception {
        AdLayerTest.stopServer();
    }

    private static String url(String path) {
        return System.getProperty("ads.house.url").replace("/house.txt", path);
    }

    @Test
    public void houseAdsFillTheBarAndShowFullScreen() throws Exception {
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AdLayerTest.startSession(activity);
        waitFor(() -> AdManager.getAllViews().size() == 2);
        Activity menu = Robolectric.buildActivity(aamp.class).setup().get();
        ViewGroup bar = menu.findViewById(R.id.mp_ll_miniads);
        ArrayList<ImageView> icons = AdManager.getAllViews();
        assertSame(bar, icons.get(0).getParent());
        assertSame(bar, icons.get(1).getParent());
        icons.get(1).performClick();
        assertEquals("market://details?id=com.example.two", shadowOf(activity).getNextStartedActivity().getDataString());

        waitFor(AdManager::isReady);
        assertTrue(AdManager2.tryShowAd(activity));
        Intent shown = shadowOf(activity).getNextStartedActivity();
        assertEquals(AdActivity.class.getName(), shown.getComponent().getClassName());
        assertEquals(60, shown.getIntExtra("w", 0));

        Activity ad = Robolectric.buildActivity(AdActivity.class, shown).setup().get();
        ViewGroup layout = (ViewGroup) ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0);
        layout.getChildAt(0).performClick();
        assertEquals("market://details?id=com.example.one" + UTM, shadowOf(ad).getNextStartedActivity().getDataString());
        assertTrue(ad.isFinishing());

        Activity closed = Robolectric.buildActivity(AdActivity.class, shown).setup().get();
        layout = (ViewGroup) ((ViewGroup) closed.findViewById(android.R.id.content)).getChildAt(0);
        layout.getChildAt(1).performClick();
        assertTrue(closed.isFinishing());
        assertNull(shadowOf(closed).getNextStartedActivity());
    }
}
