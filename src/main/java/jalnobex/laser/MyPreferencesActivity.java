/*
 * Shows the preference screen from R.xml.prefs and checks the numberOfCircles entry before it is
 * stored.
 */
package jalnobex.laser;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.widget.Toast;

import com.joke.prank.broken.screen.R;

public class MyPreferencesActivity extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.prefs);
		
		Preference customPref = getPreferenceScreen().findPreference("numberOfCircles");
		customPref.setOnPreferenceChangeListener(numberValidator);
	};
	
	/**
	 * Accepts only non-empty text made of digits, such as "12". Input like "-3", "1.5" or an empty
	 * string shows a toast, and returning false keeps the old value.
	 */
	Preference.OnPreferenceChangeListener numberValidator = new Preference.OnPreferenceChangeListener() {
		@Override
		public final boolean onPreferenceChange(Preference preference, Object newValue){
			if (newValue != null && newValue.toString().length() > 0 
					&& newValue.toString().matches("\\d*")) {
				return true;
			}
			Toast.makeText(MyPreferencesActivity.this, "Invalid Input", Toast.LENGTH_SHORT).show();
			return false;
		}
	};
	
}
