/*
 * Runs the main menu and keeps the coin balance used by the other screens. initViews may first
 * show a rate or share prompt, sizes a background to cover the screen, and adds three buttons: a
 * laser button opening aajl, a minigames button opening aaminijuegos and a store button opening
 * aatmio. The static helpers read and write default SharedPreferences through the static prefs
 * field, creating it from whatever Activity they receive; getTotalCoins also adds a count from the
 * play_games file. Back passes through ad handling before a rate dialog or an exit confirmation.
 */
package jalnobex.laser;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import ad.networks.AdManager2;
import com.joke.prank.broken.screen.R;
import telvavan.ui.AnalyticsTracker;
import jalnobex.b.BitmapLoader;
import jalnobex.sl.aajl;

import java.io.IOException;
import java.util.Random;

public class aamp extends BaseGameActivity {

	/**
	 * Shared by instances and static helpers; it stays null until initViews, onResume or a helper
	 * assigns it.
	 */
	private static SharedPreferences prefs;
	public static String lastScreen  = "";
	/**
	 * Static, so a pending back press survives across instances of this menu.
	 */
	private static int exitPending = 0;
	private static String bestBallsKey = "max_nivel_bolas";
	private static String bestArcadeKey = "max_nivel_arcade";
	public static String coinsKey = "monedas";
	private int miniGamesX;
	private int miniGamesY;
	private int storeX;
	private int storeY;
	private int storeWidth;
	private int storeHeight;
	private LinearLayout mainLayout;
	private LinearLayout storeLayout;
	private LinearLayout buttonsLayout1;
	private LinearLayout buttonsLayout2;
	private int laserHeight;
	private int laserWidth;
	private int laserX;
	private int laserY;
	private BitmapDrawable[] laserDrawables = new BitmapDrawable[2];
	private BitmapDrawable[] minigameDrawables = new BitmapDrawable[2];
	private BitmapDrawable[] storeDrawables = new BitmapDrawable[2];
	private ImageView[] laserButtons = new ImageView[2];
	private ImageView[] minigameButtons = new ImageView[2];
	private ImageView[] storeButtons = new ImageView[2];
	
	@Override
	protected final int getLayoutType() {
		return 1;
	}

	@Override
	protected final void initViews() {
		// prefs is non-null here only if an earlier call set it, so in a fresh process the first
		// initViews skips the prompt.
		if(prefs != null) {
			if(prefs.getInt("first_time_openapp", 0) != 0) {
				// A coin flip picks which dialog is tried first; if that call returns false, the
				// other one is tried.
				Random rand = new Random();
				if(rand.nextBoolean())
				{
					if(!showRateDialog(false, this, tracker))
						showShareDialog(helper,this,tracker);
				}
				else
				{
					if(!showShareDialog(helper,this,tracker))
						showRateDialog(false, this, tracker);
				}
			
			}
			// Storing 0 after the check means the prompt runs at most once for each nonzero value
			// stored under first_time_openapp.
			prefs.edit().putInt("first_time_openapp", 0).commit();
		}
		
		mainLayout = (LinearLayout) findViewById(R.id.mp_ll_main);
		storeLayout = (LinearLayout) findViewById(R.id.mp_ll_store);
		bottomBar = (LinearLayout) findViewById(R.id.mp_ll_miniads);
		buttonsLayout1 = (LinearLayout) findViewById(R.id.mp_ll_buttons_1);
		buttonsLayout2 = (LinearLayout) findViewById(R.id.mp_ll_buttons_2);
		
		topBar = (LinearLayout) findViewById(R.id.mp_ll_banner);
		
		/*
		 * size the background image in steps of 32 pixels so that it
		 * covers the screen, then set it on the main layout
		 */
		
		int i = 0;
		int maxHeight = 1024;
		int maxWidth = 1980;
		
		// Keeping the 1024:1980 ratio, the first loop shrinks in 32-pixel steps while both sizes
		// exceed the screen, and the second grows until both cover it. For 720x1280 the first loop
		// stops at 704x1361 and the second ends at 736x1423.
		while(maxHeight > screenWidth && maxWidth > screenHeight) {
			maxHeight -= 32;
			maxWidth = (maxHeight * 1980) / 1024;
		}
		while(maxHeight < screenWidth || maxWidth < screenHeight) {
			maxHeight += 32;
			maxWidth = (maxHeight * 1980) / 1024;
		}
		
		// The bitmap is requested at half those sizes, 368 and 711 in that example.
		BitmapDrawable bgdImg = new BitmapDrawable(resources, 
				BitmapLoader.loadScaledBitmap(resources, "laser/fondo.png", maxHeight/2, maxWidth/2));
		bitmaps.add(bgdImg);
		mainLayout.setBackgroundDrawable(bgdImg);
		
		storeX = screenWidth*2/100;
		storeY = screenWidth*2/100;
		storeWidth = screenHeight/10;
		storeHeight = screenHeight/10;

		laserHeight = screenHeight*30/100;
		// 443/443 cancels, so each button is square, with a side of 30% of the screen height.
		laserWidth = ((laserHeight*443)/443);
		// Runs only for i = 0, so just the first slot of each two-element array is filled.
		for (i = 0; i <= 0; i++) {
			String aName = "laser/menu_laser_"+i+".png";
			laserDrawables[i] = new BitmapDrawable(resources, BitmapLoader.loadScaledBitmap(resources, aName, laserWidth, laserHeight));
			bitmaps.add(laserDrawables[i]);
			laserButtons[i] = createImageView(laserX, laserY, laserWidth, laserHeight, laserDrawables[i], null);
			laserButtons[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View v) {
					startActivity(new Intent(getApplicationContext(), aajl.class));
					finish();
				}
			});
			buttonsLayout1.addView(laserButtons[i], laserWidth, laserHeight);
			
			
			minigameDrawables[i] = new BitmapDrawable(resources, 
					telvavan.image.BitmapLoader.decodeAsset(resources, "laser/minigames.png", null, laserWidth, laserHeight));
			bitmaps.add(minigameDrawables[i]); 
			minigameButtons[i] = createImageView(miniGamesX, miniGamesY, laserWidth, laserHeight, minigameDrawables[i], null);
			minigameButtons[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View v) {
					// clear() resets the wallpaper to the system default; an IOException is
					// ignored, and the menu still opens.
					WallpaperManager wpm = WallpaperManager.getInstance(getApplicationContext());
					try {
						wpm.clear();
					} catch (IOException e) {
					}
					// aaminijuegos.onBackPressed reads this, so back returns to this menu.
					lastScreen = "mp";
					startActivity(new Intent(getApplicationContext(), aaminijuegos.class));
					finish();
				}
			});
			buttonsLayout2.addView(minigameButtons[i], laserWidth, laserHeight);
			
			String bName = "laser/tienda_"+i+".png";
			storeDrawables[i] = new BitmapDrawable(resources, BitmapLoader.loadScaledBitmap(resources, bName, storeWidth, storeHeight));
			bitmaps.add(storeDrawables[i]);
			storeButtons[i] = createImageView(storeX, storeY, storeWidth, storeHeight, storeDrawables[i], null);
			storeButtons[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View v) {
					// There is no finish() here, so back from the store returns to this menu.
					startActivity(new Intent(getApplicationContext(), aatmio.class));
				}
			});
			storeLayout.addView(storeButtons[i], storeWidth, storeHeight);
	    }
	    startTime = 600;
		SoundPlayer.init(this);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		getResources();
    }
	@Override
	protected final void setupLayout() {
	}

	@Override
	protected final boolean shouldAnimate() {
		return true;
	}
	
	@Override
	public void onBackPressed() {
      // While an ad is on screen, back only closes it. Otherwise the first press tries a forced ad. The
      // next press shows the rate dialog or, failing that, the exit confirmation.
      if(!AdManager2.onBackPressed()) {
			// If the forced ad is not shown, exitPending stays 0 and this press goes straight to
			// the dialogs.
			if(exitPending == 0 && AdManager2.forceShowAd(this))
				exitPending = 1;
			else {
				exitPending = 0;
				// A false result means no rate dialog appeared, so the exit confirmation is shown
				// instead.
				if(!showRateDialog(true, this, tracker))
				{
					String message = getResources().getString(R.string.sure_exit);
					String posButton = getResources().getString(R.string.dialogYes);
					String negButton = getResources().getString(R.string.dialogNo);
					getResources().getString(R.string.rate_app);
					String title = getResources().getString(R.string.app_name);
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setTitle(title);
					builder.setMessage(message);
					builder.setPositiveButton(posButton, new ExitYesListener(this));
					builder.setNegativeButton(negButton, new ExitNoListener(this));
					builder.create().show();
				}
			}
		}
	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Closes this menu only when the request with this code returns RESULT_OK.
		if (requestCode == 89547774) {
		    if (resultCode == RESULT_OK) {
		        finish();
		    }
		}
	}
	
	/**
	 * Saves lvl and awards 15 coins only when lvl beats the stored best: with a best of 3, lvl 4
	 * stores 4 and adds 15, while lvl 3 changes nothing.
	 */
	public static void saveBestBalls(Activity a, int lvl) {
		if(prefs == null)
			prefs = PreferenceManager.getDefaultSharedPreferences(a);
		
		if(lvl > prefs.getInt(bestBallsKey, 0)) {
			prefs.edit().putInt(bestBallsKey, lvl).commit();
			addCoins(a, 15);
		}
	}
	
	/**
	 * Follows the same rule as saveBestBalls, under its own key.
	 */
	public static void saveBestArcade(Activity a, int lvl) {
		if(prefs == null)
			prefs = PreferenceManager.getDefaultSharedPreferences(a);
		
		if(lvl > prefs.getInt(bestArcadeKey, 0)) {
			prefs.edit().putInt(bestArcadeKey, lvl).commit();
			addCoins(a, 15);
		}
	}
	
	/**
	 * Changes only the coinsKey balance, not the play_games count, and returns that balance;
	 * aajl.showLockIfNeeded gets the old and new balances first. With 100 stored and count 15, it
	 * passes 100 and 115, commits 115 and returns 115, while the analytics event reports the
	 * combined total.
	 */
	public static int addCoins(Activity a, int count) {
		if(prefs == null)
			prefs = PreferenceManager.getDefaultSharedPreferences(a);
		
		aajl.showLockIfNeeded(a, prefs.getInt(coinsKey, 0), prefs.getInt(coinsKey, 0) + count);
		int coins = prefs.getInt(coinsKey, 0) + count;
		if(prefs == null)
			prefs = PreferenceManager.getDefaultSharedPreferences(a);
		if(prefs != null)
		{
			prefs.edit().putInt(coinsKey, coins).commit();
		}
		AnalyticsTracker tracker = AnalyticsTracker.getInstance(a);
		if(tracker != null) {
			tracker.sendEventWithValue("total_coins", getTotalCoins(a)+"", "", 1);
		}
		return coins;
	}
	
	/**
	 * Adds coinsCollectedGP from the private play_games file to the coinsKey balance, so 40 and
	 * 250 give 290; aaminijuegos shows and compares this sum.
	 */
	public static int getTotalCoins(Activity a) {
		SharedPreferences prefsGP = a.getSharedPreferences("play_games", Context.MODE_PRIVATE);
		if(prefs == null)
			prefs = PreferenceManager.getDefaultSharedPreferences(a);
		return (prefsGP.getInt("coinsCollectedGP", 0) + prefs.getInt(coinsKey, 0));
	}
	
	@Override
	public final void onShareResult(int resCode, int callerCode) {
		
	}
	
	@Override
	public void onResume() {
		super.onResume();
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
	}
}
