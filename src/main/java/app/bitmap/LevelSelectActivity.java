/*
 * Shows a grid of 640 level tiles and starts the game at the level the player taps. The unlocked
 * range comes from the "Unlock_level" value in the "frozenbubble" preferences, and the inner
 * adapter turns it into one LevelInfo per level. A tap on an unlocked tile writes the chosen level
 * back to the same preferences, then opens GameActivity and closes this screen. A locked tile
 * instead gets vibration, an animation and a centred toast.
 */
package app.bitmap;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import ad.networks.AdManager2;
import com.joke.prank.broken.screen.R;
import telvavan.ui.AnalyticsTracker;
import jalnobex.b.CountingActivity;

public class LevelSelectActivity extends CountingActivity implements AdapterView.OnItemClickListener,AdapterView.OnItemSelectedListener{
    private Activity activity;
    private SharedPreferences prefs;
    private GridView levelGrid;
    private LevelAdapter levelAdapter;
    private Vibrator vibrator;
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity=this;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.asokdf_ls);

        vibrator=(Vibrator) getSystemService(VIBRATOR_SERVICE);
        levelGrid=(GridView) findViewById(R.id.grid_levelselector);
        levelGrid.setOnItemClickListener(this);
        levelGrid.setOnItemSelectedListener(this);
        // The adapter is built before prefs is assigned below, so its constructor loads the
        // preferences itself when the field is still null.
        levelAdapter=new LevelAdapter(this);
        levelGrid.setAdapter(levelAdapter);
        prefs = getSharedPreferences("frozenbubble", MODE_PRIVATE);
	}

	@Override
    public void onStart() {
		super.onStart();
		// Paired with reportStop in onStop, so each visible period is reported once at each end.
		AnalyticsTracker.reportStart(this);
	}

	@Override
    public void onStop() {
		super.onStop();
		AnalyticsTracker.reportStop(this);
	}

    /**
     * Keeps its own level map instead of the ArrayAdapter list, so getItem and getCount are
     * overridden to read from that map.
     */
    final class LevelAdapter extends ArrayAdapter{
        private final SparseArray<LevelInfo> levels;
        private Activity activity;

        @Override
        public final Object getItem(int position)	{ return getLevelInfo(position); }
        public LevelAdapter(final Activity activity) {
            super(activity, R.layout.asokdf_ls_l, R.id.tv_levelselector_level);
            this.activity = activity;
            this.levels = new SparseArray<LevelInfo>();

    		if(LevelSelectActivity.this.prefs == null) {
    			LevelSelectActivity.this.prefs = LevelSelectActivity.this.getSharedPreferences("frozenbubble", MODE_PRIVATE);
    		}
    		// Defaults to 0 when nothing is stored yet, which leaves only level 1 playable.
    		int unlockedLevel = LevelSelectActivity.this.prefs.getInt("Unlock_level", 0);
            // Every level up to one past the highest unlocked one can be played
            for (int i=1;i<=640;i++) {
            	// With unlockedLevel 5, levels 1 to 6 are unlocked and levels 7 to 640 are locked.
            	levels.put(i, new LevelInfo(i,(i<=(unlockedLevel+1))));
            }

        }

        @Override
        public final int getCount()		            { return levels.size();    }
        /**
         * Grid positions start at 0 but map keys start at 1, so position 0 returns level 1 and
         * position 639 returns level 640.
         */
        public final LevelInfo getLevelInfo(final int position)	{ return levels.get(position+1);  }

        @Override
        public final View getView(final int position, View convertView, final ViewGroup parent) {
            // The parent call inflates or reuses the tile layout, and the code below restyles it
            // for this level.
            convertView = super.getView(position, convertView, parent);
            final LevelInfo level = getLevelInfo(position);
            final TextView levelText = (TextView) convertView.findViewById(R.id.tv_levelselector_level);
            // Every branch below sets the background again, so a reused view never keeps the
            // previous tile's look.
            levelText.setBackgroundResource(R.drawable.asokdf_ls_l);
            levelText.setText(String.valueOf(level.level));
            if (level.unlocked) {
                levelText.setEnabled(true);
                levelText.setBackgroundResource(R.drawable.z_unlocked);
            } else {
                levelText.setEnabled(false);
                levelText.setBackgroundResource(R.drawable.z_locked);
                // Locked tiles show no number, only the locked background.
                levelText.setText("");
            }
            return convertView;
        }

        @Override
        public final void notifyDataSetChanged() {
            // Empties the level map before the refresh, so getCount returns 0 afterwards.
            levels.clear();
            super.notifyDataSetChanged();
        }
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
        view.setSelected(true);
        final LevelInfo level=levelAdapter.getLevelInfo(position);
        if(level.unlocked){
        	Animation animationLevelSelected = AnimationUtils.loadAnimation(activity,R.anim.asokdf_ls_l_s);
        	view.startAnimation(animationLevelSelected);
	        final Intent intent=new Intent(this,GameActivity.class);
			// Stored zero-based: tapping level 3 saves 2. commit writes synchronously, so the
			// value is in place before GameActivity starts.
			prefs.edit().putInt("level",level.level-1).commit();
			startActivity(intent);
			finish();
			view.startAnimation(animationLevelSelected);
        } else {
        	// Vibrates for 100 milliseconds.
        	vibrator.vibrate(100);
        	Animation animationLevelLocked = AnimationUtils.loadAnimation(activity,R.anim.asokdf_ls_l_l);
        	view.startAnimation(animationLevelLocked);
        	// The toast uses a custom view instead of text. Gravity centres it vertically, with no
        	// x or y offset.
        	View customToastRoot = LayoutInflater.from(this).inflate(R.layout.asokdf_ls_t_l_l, null);
            Toast shortToast = new Toast(this);
            shortToast.setGravity(Gravity.CENTER_VERTICAL,0,0);
            shortToast.setDuration(Toast.LENGTH_SHORT);
            shortToast.setView(customToastRoot);
            shortToast.show();

        }
    }
    @Override
    public void onNothingSelected(AdapterView<?> parent) { }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,long id) { }

	/**
	 * Holds a 1-based level number and whether it can be played, fixed when the adapter is built.
	 */
	public final class LevelInfo{
		int level;
		boolean unlocked;
		public LevelInfo(int level, boolean unlocked) {
			this.level=level;
			this.unlocked=unlocked;
		}
	}
	@Override
	public void onBackPressed() {
		// Only leave when no ad is shown instead
		if (!AdManager2.onBackPressed()) {
			// Closes the screen only when AdManager2.onBackPressed returns false.
			finish();
		}
	}
}
