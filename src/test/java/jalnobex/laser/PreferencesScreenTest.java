/*
 * Opens the settings screen and calls the numberOfCircles change listener directly. "12" is
 * accepted. "12a" is refused with an "Invalid Input" toast, and the empty string is refused as
 * well.
 */
package jalnobex.laser;

import android.preference.EditTextPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The settings screen: numberOfCircles takes digits only. */
@RunWith(RobolectricTestRunner.class)
public class PreferencesScreenTest extends ScreenTests {

    @Test
    public void numberOfCirclesTakesDigitsOnly() {
        MyPreferencesActivity screen = open(MyPreferencesActivity.class, null);
        EditTextPreference circles = (EditTextPreference) screen.getPreferenceScreen().findPreference("numberOfCircles");
        // Calling the listener directly tests only the check; a refused value returns false, so
        // the preference keeps its old value.
        assertTrue(circles.getOnPreferenceChangeListener().onPreferenceChange(circles, "12"));
        assertFalse(circles.getOnPreferenceChangeListener().onPreferenceChange(circles, "12a"));
        assertEquals("Invalid Input", ShadowToast.getTextOfLatestToast());
        assertFalse(circles.getOnPreferenceChangeListener().onPreferenceChange(circles, ""));
    }
}
