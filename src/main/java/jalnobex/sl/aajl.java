/*
 * Drives a screen of four laser buttons plus a hidden fifth one. Each shows active or inactive art
 * according to a bitmask of unlocked lasers kept in default SharedPreferences under
 * "laser_blocked". initViews reads that mask, unlocks whatever the current gem total can pay for,
 * sizes the rows and wires every view; later resumes recompute the mask and reload the art.
 * Tapping a locked laser offers the minigame or shop screens. Tapping an unlocked one saves the
 * choice and runs the overlay-permission path (settings screen, onActivityResult,
 * checkOverlayPermission) until startBackgroundService launches BSService and finishes the
 * activity.
 */
package jalnobex.sl;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import ad.networks.AdManager2;
import com.joke.prank.broken.screen.R;
import jalnobex.laser.*;

public class aajl extends GameActivity2 {

    private LinearLayout mainLayout, upperLayout, buttonsLayout1, buttonsLayout2, buttonsLayout3;
    private ImageView bigLaserView;
    private int gapPx, slotPx, bottomPx, buttonPx, spacingPx;
    private int smallLaserHeight, smallLaserWidth, bigLaserWidth, offsetX,  bottomY;
    /**
     * Every laser click handler returns at once while this is true.
     */
    boolean busy = false;
    /**
     * Set at the end of initViews so that the next onResume only clears it instead of reloading
     * the laser art just built.
     */
    private boolean skipNextResume = false;
    
    /**
     * Pixel proportions of the small laser art (250 by 353) and the wide art (630 by 300); the
     * sizing code keeps these ratios when it scales.
     */
    private final int narrowWidth  = 250;
    private final int narrowHeight = 353;
    private final int wideWidth    = 630;
    private final int wideHeight   = 300;


    /** Percentages of the screen height, grown until the lasers fit the screen width. */
    private int pctTop = 10, pctSecond = 1, pctThird = 3, pctBottom = -1;

    /**
     * Top y of each of the four laser rows, filled in initViews from gapPx, smallLaserHeight and
     * slotPx.
     */
    private int[] laserTops = new int[4];

    @Override
    protected final int getLayoutType() { return 2; }
    @Override
    protected final boolean shouldAnimate() {return true;}
    /**
     * Empty; views are found and built in initViews instead.
     */
    @Override
    protected final void setupLayout() {}

    /**
     * Written by the laser click handlers: the two indexes get the chosen laser, and blockedCount
     * gets the value returned by unlockAffordableLasers.
     */
    public static int crackScreenIndex, lastSelectedIndex, blockedCount;
    int selectedIndex = 0;

    /**
     * Shows the news dialog on the UI thread when the second gem total
     * unlocks more lasers than the first one.
     * Returns true if the dialog was shown.
     */

    public static boolean showLockIfNeeded(final Activity act, int coinsBefore, int coinsAfter) {
        // Example: 400 gems before and 600 after give counts 1 and 2, so the dialog is shown;
        // equal counts or a drop return false.
        int beforeCount = countUnlocked(coinsBefore), afterCount = countUnlocked(coinsAfter);
        if (afterCount > beforeCount) {
            // The dialog is built and shown through runOnUiThread, so callers may be on any
            // thread; the return value is decided before it runs.
            act.runOnUiThread(new Runnable() { public void run(){ buildNewsDialog(act).show(); }});
            return true;
        }
        return false;
    }

    /**
     * Builds the dialog without showing it; its only button dismisses it.
     */
    public static AlertDialog buildNewsDialog(Activity act) {
        AlertDialog.Builder builder = new AlertDialog.Builder(act);
        builder.setTitle(R.string.app_name);
        builder.setMessage(R.string.news_lasers_unlocked);
        builder.setNegativeButton(R.string.text_button_ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }});
        return builder.create();
    }

    /**
     * Slots 0-3 hold the four small laser images, slot 4 the big one; each loadLaserDrawable call
     * replaces its slot.
     */
    private BitmapDrawable[] laserDrawables = new BitmapDrawable[5];

    private BitmapDrawable loadLaserDrawable(String suffix, int width, int height, int index) {
        Resources res = getResources();
        // Index 0 always gets the active art. Example: index 2 with blockedFlags 0b00011 tests bit
        // 4, finds it clear and loads "laser/desactivado_2.png".
        boolean isBlocked = index != 0 && (blockedFlags & laserBits[index]) == 0;
        String name = isBlocked ? "laser/desactivado_" + suffix + ".png" : "laser/activado_" + suffix + ".png";
        laserDrawables[index] = new BitmapDrawable(res, jalnobex.b.BitmapLoader.loadScaledBitmap(res, name, width, height));
        // Added to the inherited bitmaps list; onResume removes a slot's old entry before
        // reloading it, so the list keeps one drawable per slot.
        bitmaps.add(laserDrawables[index]);
        return laserDrawables[index];
    }

    ImageView[] laserViews = new ImageView[4];

    // Laser costs in gems, indexed 1-4 (index 0 is always unlocked)
    static final int[] gemCosts = {0, 250, 500, 1000, 2500}; // gems needed for laser 1,2,3,4
    // Bitmask: bit 0 = laser0 (always unlocked), bits 1-4 = laser 1-4
    static final int[] laserBits = {1, 2, 4, 8, 16};
    /** Bitmask of unlocked lasers, stored in SharedPreferences under "laser_blocked" (bit0=laser0, bit1=laser1...) */
    int blockedFlags;

    /**
     * Unlocks every laser the current gems can pay for.
     * Returns how many lasers that is.
     */
    final int unlockAffordableLasers() {
        // With 600 gems, lasers 1 and 2 qualify, bits 2 and 4 are ORed in and 2 is returned. The
        // count includes lasers that were already unlocked, and this method only adds bits.
        int coins = aamp.getTotalCoins(this), results = 0;
        for (int i = 1, len = gemCosts.length; i < len; i++) {
            if (coins >= gemCosts[i]) {
                results++;
                blockedFlags |= laserBits[i];
                // Committed inside the loop, once per affordable laser, so the stored mask equals
                // blockedFlags when the method returns.
                preferences.edit().putInt("laser_blocked", blockedFlags).commit();
            }
        }
        return results;
    }

    /** Count active (unlocked) lasers for a given coin total */
    private static int countUnlocked(int coinCount) {
        // Ignores slot 0 and stored preferences, so the result depends only on the total and runs
        // 0 to 4. Example: 1000 gems sets bits 2, 4 and 8, giving 3.
        int gameBitMask = 0, res = gemCosts.length;
        for (int i = 1; i < res; i++) if (coinCount >= gemCosts[i]) gameBitMask |= laserBits[i];
        return Integer.bitCount(gameBitMask);
    }
    @Override
    public void onBackPressed()
    {
        // An ad on screen takes the back press (it closes); only when none did does back leave for
        // aamp.
        if(!AdManager2.onBackPressed()){
            startActivity(new Intent(getApplicationContext(), aamp.class));
            finish();
        }
    }
    @Override
    protected void onStart() {
        super.onStart();
        // scoreText is still null if onStart runs before initViews.
        if (scoreText != null) scoreText.setText(aamp.getTotalCoins(this) + "");
    }

    @Override
    public final void onShareResult(int resCode, int callerCode) {}

    /**
     * If "already_permission" is nonzero, the dialog is skipped and the service starts directly.
     * Otherwise both dialog buttons start it; "don't show again" first stores 1 so later calls
     * take the direct path.
     */
    final void checkOverlayPermission() { if(preferences != null && preferences.getInt("already_permission", 0) != 0) { startBackgroundService(); return; } DialogInterface.OnClickListener onOk = new DialogInterface.OnClickListener() { public void onClick(DialogInterface dialog, int which) { startBackgroundService(); }}; DialogInterface.OnClickListener onDontShowAgain = new DialogInterface.OnClickListener() { public void onClick(DialogInterface dialog, int which) { if(preferences != null) preferences.edit().putInt("already_permission", 1).commit(); startBackgroundService(); }};
        AlertDialog dialog = telvavan.ui.AppUtils.createDialog(this, getString(R.string.app_name), getString(R.string.info_broken_screen), getString(R.string.text_button_ok), getString(R.string.dont_show_again), onOk, onDontShowAgain);
        dialog.show();
    }

    /**
     * Finishes the activity after starting BSService, so every completed selection leaves this
     * screen.
     */
    private void startBackgroundService(){ Intent intent = new Intent(this, BSService.class); startService(intent); finish(); }

    /**
     * Only handles the overlay settings request on API 23 and up. If the permission is now
     * granted, the flow continues in checkOverlayPermission; otherwise a dialog explains that it
     * is needed and the service is not started.
     */
    @Override public void onActivityResult(final int requestCode, final int resultCode, final Intent data) { super.onActivityResult(requestCode, resultCode, data); if (requestCode == REQUEST_OVERLAY_PERMISSION && Build.VERSION.SDK_INT>=23){ if (Settings.canDrawOverlays(this)) { checkOverlayPermission(); } else {AlertDialog dialog = telvavan.ui.AppUtils.createDialog(this, false, getString(R.string.app_name), getString(R.string.text_need_permission), getString(R.string.text_button_ok), null); dialog.show(); } } }
    /**
     * Request code that both laser click handlers pass to startActivityForResult and that
     * onActivityResult matches.
     */
    private static final int REQUEST_OVERLAY_PERMISSION = 857738832;
    
	@Override
	protected final void initViews() {
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Read before unlockAffordableLasers so newly affordable bits are ORed onto the stored
        // mask rather than replacing it.
        blockedFlags = preferences.getInt("laser_blocked", 0);
        unlockAffordableLasers();

        // Each pass grows the three percentages by one until both laser widths fit 98% of the
        // screen width. Example, 600x1000 screen: the first pass gives 11, 2, 4 and 52%, so gap
        // 110, slot 20, bottom 40, buttons 520 and spacing 250 px. Small width is 130*250/353 = 92
        // and big width is 250*630/300 = 525, both under 588, so the loop ends.
        int res, actualHeight, nextMax = screenWidth * 98 / 100;
        actualHeight = screenHeight;
        do {
            pctTop++;
            pctSecond++;
            pctThird++;
            // Integer division comes before the multiply: (100-17)/6 is 13, times 4 gives 52, not
            // 55.
            pctBottom = (100 - pctTop - pctSecond - pctThird) / 6 * 4;

            gapPx = actualHeight * pctTop / 100;
            slotPx = actualHeight * pctSecond / 100;
            bottomPx = actualHeight * pctThird / 100;
            buttonPx = actualHeight * pctBottom / 100;
            // Spacing is whatever height remains after the gap, four slots, the bottom margin and
            // the button block.
            spacingPx = actualHeight - gapPx - 4 * slotPx - bottomPx - buttonPx;

            smallLaserHeight = buttonPx / 4;
            smallLaserWidth = smallLaserHeight * narrowWidth / narrowHeight;
            bigLaserWidth  = spacingPx * wideWidth / wideHeight;
        } while (bigLaserWidth > nextMax || smallLaserWidth > nextMax);

        // screenSize takes the top gap in pixels.
        screenSize = gapPx;
        // Both widths collapse to the smaller one and the heights follow the art ratios. In the
        // 600x1000 example, width 92 gives small height 92*353/250 = 129 and spacing 92*300/630 =
        // 43.
        bigLaserWidth = Math.min(smallLaserWidth, bigLaserWidth);
        smallLaserWidth = bigLaserWidth;
        smallLaserHeight = smallLaserWidth * narrowHeight / narrowWidth;
        spacingPx = bigLaserWidth * wideHeight / wideWidth;
        // Centers the laser column; in the example (600-92)/2 = 254.
        offsetX = (screenWidth - smallLaserWidth) / 2;
        for (res = 0; res < 4; res++) {
            // The four rows stack down from gapPx, each one smallLaserHeight plus slotPx below the
            // previous.
            laserTops[res] = gapPx + res * (smallLaserHeight + slotPx);
        }
        // Just below the fourth row; in the example 110 + 4*(129+20) = 706, after tops of 110,
        // 259, 408 and 557.
        bottomY = gapPx + 4 * (smallLaserHeight + slotPx);


		mainLayout = (LinearLayout) findViewById(R.id.jl_ll_main);
        upperLayout = (LinearLayout) findViewById(R.id.jl_ll_upper);
        bottomBar = (LinearLayout) findViewById(R.id.jl_ll_miniads);


        buttonsLayout1 = (LinearLayout) findViewById(R.id.jl_ll_buttons_1);
        buttonsLayout2 = (LinearLayout) findViewById(R.id.jl_ll_buttons_2);
        buttonsLayout3 = (LinearLayout) findViewById(R.id.jl_ll_buttons_3);

		topBar = (LinearLayout) findViewById(R.id.jl_ll_banner);

		// Back button
		backDrawable = new BitmapDrawable(getResources(), jalnobex.b.BitmapLoader.loadScaledBitmap(getResources(), "laser/back_button.png", screenHeight / 10, screenHeight / 10));
        
		// Every drawable loaded here goes into bitmaps, just as the laser images do.
		bitmaps.add(backDrawable);
		backView = (ImageView) findViewById(R.id.jl_iv_back);
		// The back, gem, shop and minigame icons are all squares of a tenth of the screen height.
		backView.getLayoutParams().width = screenHeight/10; 
		backView.getLayoutParams().height = screenHeight/10; 
		backView.setImageDrawable(backDrawable);

		// Reuses onBackPressed, so the on-screen button follows the same ad-first rule.
		backView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onBackPressed();
			}
		});
		
		// gem counter
		scoreText = (TextView) findViewById(R.id.jl_tv_ncoins);
        // Size in raw pixels: 1000 px height gives 1000/7/2 = 71 px.
        scoreText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight / 7 / 2);
		scoreText.setText(aamp.getTotalCoins(this) + "");
		
		gemDrawable = new BitmapDrawable(getResources(), jalnobex.b.BitmapLoader.loadScaledBitmap(getResources(), "laser/green_gem.png", screenHeight / 10, screenHeight / 10));
		bitmaps.add(gemDrawable);
		gemView = (ImageView) findViewById(R.id.jl_iv_coin);
		gemView.getLayoutParams().width = screenHeight/10;
		gemView.getLayoutParams().height = screenHeight/10;
		gemView.setImageDrawable(gemDrawable);

		// shop buttons
		for (int i = 0; i < 2; i++) {

			shopDrawables[i] = new BitmapDrawable(getResources(), jalnobex.b.BitmapLoader.loadScaledBitmap(getResources(), "laser/tienda_" + i + ".png", screenHeight / 10, screenHeight / 10));
            bitmaps.add(shopDrawables[i]);

            if(i==0) {
                shopViews[0] = (ImageView) findViewById(R.id.jl_iv_store1);
            }else{
                shopViews[1] = (ImageView) findViewById(R.id.jl_iv_store2);
            }

			shopViews[i].getLayoutParams().width = screenHeight/10;
			shopViews[i].getLayoutParams().height = screenHeight/10;
			shopViews[i].setImageDrawable(shopDrawables[i]);
			
			shopViews[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent(getApplicationContext(), aatmio.class);
					startActivity(intent);
				}
			});
            // Both shop views get the same listener, and the second is then hidden; the minigame
            // loop below repeats this pattern.
            if(i==1) shopViews[1].setVisibility(View.GONE);
		}


		// minigame buttons
		for (int i = 0; i < 2; i++) {
            minigameDrawables[i] = new BitmapDrawable(getResources(), telvavan.image.BitmapLoader.decodeAsset(getResources(), "laser/minigames.png", null, screenHeight / 10, screenHeight / 10));
			bitmaps.add(minigameDrawables[i]);

			if(i==0) {
                minigameViews[0] = (ImageView) findViewById(R.id.jl_iv_mgame1);
            }else{
                minigameViews[1] = (ImageView) findViewById(R.id.jl_iv_mgame2);
            }

			minigameViews[i].getLayoutParams().width = screenHeight/10;
			minigameViews[i].getLayoutParams().height = screenHeight/10;
			minigameViews[i].setImageDrawable(minigameDrawables[i]);
			
			minigameViews[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// This path finishes the activity; the locked-laser dialog starts the same
					// screen but keeps this one.
					aamp.lastScreen = "jl";
					Intent intent = new Intent(getApplicationContext(), aaminijuegos.class);
					startActivity(intent);
					finish();
				}
			});
            if(i==1) minigameViews[1].setVisibility(View.GONE);
		}
		
		// 4 laser buttons, two per row, with spacers around them
        int w = screenHeight / 4 * narrowWidth / narrowHeight, h = screenHeight / 4;
        for (int i = 0; i<4; i++) {
		    laserViews[i] = createImageView(0, 0, w, h, loadLaserDrawable(String.valueOf(i), w, h, i), null);
            // Lasers 0-1 go to the first row and 2-3 to the second. An odd index adds a closing
            // spacer, so each row reads spacer, laser, spacer, laser, spacer.
            if(i/2 == 0){
                telvavan.ui.LayoutUtils.addSpacer(this, buttonsLayout1);
                buttonsLayout1.addView(laserViews[i], w, h);
                if((i&1) == 1) telvavan.ui.LayoutUtils.addSpacer(this, buttonsLayout1);
            }
            else{
                telvavan.ui.LayoutUtils.addSpacer(this, buttonsLayout2);
                buttonsLayout2.addView(laserViews[i], w, h);
                if((i&1) == 1) telvavan.ui.LayoutUtils.addSpacer(this, buttonsLayout2);
            }



			laserViews[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
                    if(busy) return;

                    // Position of the tapped view in laserViews, found by indexOfView; it is used
                    // for the lock test, the cost and the saved index.
                    selectedIndex = indexOfView(view, laserViews);
                    crackScreenIndex = selectedIndex;
                    lastSelectedIndex = selectedIndex;

					// Slot 0 never takes this branch; any other slot whose bit is clear shows the
					// unlock dialog instead of starting.
					if (selectedIndex > 0 && (blockedFlags & aajl.laserBits[selectedIndex]) == 0) {
						// show game or shop dialog
						AlertDialog.Builder builder = new AlertDialog.Builder(aajl.this);
						String text_title = getString(R.string.unlock);
						// The token "58948859" in the need_x_gems text is replaced by the cost,
						// e.g. 500 for laser 2.
						String text_msg = getString(R.string.need_x_gems).replace("58948859", "" + aajl.gemCosts[selectedIndex]);
						builder.setTitle(text_title);
						builder.setMessage(text_msg);
						builder.setPositiveButton(R.string.text_button_birds_game, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								if (tracker != null){
									tracker.sendEventWithValue("click_boton", "game_jl", "", 1L);
								}
								aamp.lastScreen = "jl";
								startActivity(new Intent(getApplicationContext(), aaminijuegos.class));
							}
						});
						builder.setNegativeButton(R.string.text_button_virtual_shop, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								if (tracker != null){
									tracker.sendEventWithValue("click_boton", "shop_jl", "", 1L);
								}
								Intent intent = new Intent(getApplicationContext(), aatmio.class);
								startActivity(intent);
							}
						});
						AlertDialog dialog = builder.create();
						dialog.show();
					}
					else {
                        // Refreshes the mask before saving, so gems earned since the screen opened
                        // count.
                        blockedCount = unlockAffordableLasers();
                        if(preferences != null) preferences.edit().putInt("crack_screen_index", crackScreenIndex).commit();
                        if(preferences != null) preferences.edit().putInt("first_time_openapp", 1).commit();

                        // Settings.canDrawOverlays exists only from API 23, so older versions go
                        // straight to checkOverlayPermission.
                        if( Build.VERSION.SDK_INT >= 23) {
                            if (!Settings.canDrawOverlays(aajl.this)) {
                                startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())), REQUEST_OVERLAY_PERMISSION);
                            } else {
                                checkOverlayPermission();
                            }
                        }else{ checkOverlayPermission(); }
					}
				}
			});
		}

        // Big laser, added hidden to the third row
        bigLaserView = createImageView(offsetX, bottomY, screenHeight * 2 / 5, screenHeight / 5, loadLaserDrawable("4", screenHeight * 2 / 5, screenHeight / 5, 4), null);
        // Repeats the small-laser handler with slot 4 fixed for the lock test and cost, but stores
        // 0 as crackScreenIndex and lastSelectedIndex.
        bigLaserView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(busy)  return;
                selectedIndex = 4;
                crackScreenIndex = 0;
                lastSelectedIndex = 0;

                // selectedIndex is always 4 here, so this tests bit 16 and the dialog shows
                // gemCosts[4], 2500.
                if (selectedIndex > 0 && (blockedFlags & laserBits[selectedIndex]) == 0) {
                    // show game or shop dialog
                    AlertDialog.Builder builder = new AlertDialog.Builder(aajl.this);
                    String text_title = getString(R.string.unlock);
                    String text_msg = getString(R.string.need_x_gems).replace("58948859", "" + aajl.gemCosts[selectedIndex]);
                    builder.setTitle(text_title);
                    builder.setMessage(text_msg);
                    builder.setPositiveButton(R.string.text_button_birds_game, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            if (tracker != null){
                                tracker.sendEventWithValue("click_boton", "game_jl", "", 1L);
                            }
                            aamp.lastScreen = "jl";
                            startActivity(new Intent(getApplicationContext(), aaminijuegos.class));
                        }
                    });
                    builder.setNegativeButton(R.string.text_button_virtual_shop, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            if (tracker != null){
                                tracker.sendEventWithValue("click_boton", "shop_jl", "", 1L);
                            }
                            Intent intent = new Intent(getApplicationContext(), aatmio.class);
                            startActivity(intent);
                        }
                    });
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
                else {
                    blockedCount = unlockAffordableLasers();
                    if(preferences != null) preferences.edit().putInt("crack_screen_index", crackScreenIndex).commit();
                    if(preferences != null) preferences.edit().putInt("first_time_openapp", 1).commit();

                    if( Build.VERSION.SDK_INT >= 23) {
                        if (!Settings.canDrawOverlays(aajl.this)) {
                            startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())), REQUEST_OVERLAY_PERMISSION);
                        } else {
                            checkOverlayPermission();
                        }
                    }else{ checkOverlayPermission(); }
                }
            }
        });
        // Added at twice its height in width, then hidden at once.
        buttonsLayout3.addView(bigLaserView, screenHeight*2/5, screenHeight / 5);
        bigLaserView.setVisibility(View.GONE);
        startTime = 600;
		// Consumed by the next onResume.
		skipNextResume  = true;
	}
	
	@Override
	protected void onResume() {
		super.onResume();

        // Later resumes reload the art so lasers unlocked elsewhere, e.g. after the shop, show as
        // active.
        if(!skipNextResume) {
            preferences = PreferenceManager.getDefaultSharedPreferences(this);
            // unlockAffordableLasers commits its mask, so the re-read on the next line gets the
            // same value back.
            unlockAffordableLasers();
            blockedFlags = preferences.getInt("laser_blocked", 0);
            int i;
            for (i = 0; i < 4; i++) {
                // Removed first so bitmaps does not keep the drawable being replaced.
                bitmaps.remove(laserDrawables[i]);
                // Reloaded at the sizes computed in initViews, so newly unlocked lasers switch to
                // the active art.
                laserViews[i].setImageDrawable(loadLaserDrawable(String.valueOf(i), smallLaserWidth, smallLaserHeight, i));
            }

            // i is 4 after the loop, so this removes the big laser's old drawable.
            bitmaps.remove(laserDrawables[i]);
            // Reloaded at the clamped width and spacing from initViews, not the 2:1 size it was
            // created with.
            bigLaserView.setImageDrawable(loadLaserDrawable("4", bigLaserWidth, spacingPx, 4));
        }else{ skipNextResume = false;}

        // Runs on every resume, including the one that skips the reload.
        AdManager2.tryShowAd(this);
	}
}
