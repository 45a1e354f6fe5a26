/*
 * Builds the laser minigame menu: initViews derives button geometry from the screen size, loads
 * scaled bitmaps into the XML layouts and attaches the listener classes, each holding this
 * activity. Level access is a bit mask stored under laser_blocked; applyCoinUnlocks sets the bit
 * of each level whose cost the combined coin total from aamp reaches, and PlayButtonListener reads
 * that mask with the static unlockBits and unlockCosts tables. The mask is read at creation and
 * again on each later resume, so coins earned elsewhere open levels when the menu returns. Back
 * goes to the screen named by aamp.lastScreen and finishes this menu.
 */
package jalnobex.laser;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ad.networks.AdManager2;
import com.joke.prank.broken.screen.R;
import telvavan.ui.LayoutUtils;
import jalnobex.b.BitmapLoader;
import jalnobex.sl.aajl;

public class aaminijuegos extends GameActivity2{
	
	public static int unlockedCount;	
	/**
	 * LevelButtonListener and PlayButtonListener ignore clicks while this is true.
	 */
	boolean busy = false;
	/**
	 * Art proportions: 630x150 for a level row and 630x300 for the play panel.
	 */
	private final int refWidthLarge = 630;
	private final int refHeightSmall = 150;
	private final int refWidthFull = 630;
	private final int refHeightHalf = 300;	
	/**
	 * Screen-height percentages for the top margin, row gap and lower gap; the layout loop raises
	 * each one before its first try, so that try uses 11, 2 and 4.
	 */
	private int weightA = 10;
	private int weightB = 1;
	private int weightC = 3;
	/**
	 * Rows' percentage from what the other weights leave: with 11, 2 and 4 it is ((100-17)/6)*4 =
	 * 13*4 = 52.
	 */
	private int weightD = -1;
	private int[] buttonYs = new int[4];
	private int endY;
	/**
	 * Set at the end of initViews so the next onResume skips reloading the mask that initViews
	 * just read.
	 */
	private boolean skipResume = false;
	
	private ImageView[] buttonViews = new ImageView[4]; 
	
	private LinearLayout mainLayout;
	private LinearLayout upperLayout;
	
	/**
	 * Images of the four level buttons (0-3) and of the play button (4).
	 */
	private BitmapDrawable[] buttonDrawables = new BitmapDrawable[5]; 
	
	/**
	 * The three layouts holding the level buttons and the play button.
	 */
	private LinearLayout buttonsLayout1,
						  buttonsLayout2,
						  buttonsLayout3;
	
	
	private int startY,
	rowGap,
	gapY, 
	rowsHeight,
	panelHeight,
	buttonHeight,
	scaledButtonWidth,
	playButtonWidth,
	offsetX;
	
	/**
	 * The "play" button, hidden by default.
	 */
	private ImageView playButton;
	
	/**
	* A convenience bit mask for the levels that have been unlocked/opened.
	*/
	int blockedMask;
	
	/**
	 * Bit per level index 0-4; applyCoinUnlocks starts at index 1, so it never sets 0x0001.
	 */
	static final int[] unlockBits = {
		0x0001, 0x0002, 0x0004, 0x0008, 0x0010	
	};
	/**
	 * Cost per level, matched to unlockBits by index; a level opens once the coin total reaches
	 * it, and nothing is deducted.
	 */
	static final int[] unlockCosts = {
		0, 250, 500, 1000, 2500
	};
	public static int 	streak,
						score;
	
	int selectedLevel;
	
	@Override
	protected final int getLayoutType() {
		return 2;
	}

	@Override
	protected final void initViews() {
		// Stored bits are loaded first so that applyCoinUnlocks ORs the new ones onto them.
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		blockedMask = preferences.getInt("laser_blocked", 0x0000);
		applyCoinUnlocks();
		int i = 0;
		// widen the margins until both scaled button sizes fit in 98% of the screen width
        	int scaleTarget = (screenWidth * 98) / 100;
		// With screenHeight 1000 the first pass gives startY 110, rowGap 20, gapY 40, rowsHeight
		// 520, panelHeight 250, buttonHeight 130 and widths 546 and 525; on a 600-wide screen the
		// target is 588, so the loop stops there.
		do {	
			weightA++;
			weightB++;
			weightC++;
			weightD  = (((100 - (weightA + weightB + weightC)) / 6)) * 4;
			startY   = (weightA * screenHeight) / 100;
			rowGap   = (weightB * screenHeight) / 100;
			gapY	 = (weightC * screenHeight) / 100;
			rowsHeight = (weightD * screenHeight) / 100;
			panelHeight = screenHeight - (startY + (rowGap * 4) + gapY + rowsHeight);
			buttonHeight = rowsHeight / 4;
			scaledButtonWidth = (buttonHeight * refWidthFull) / refHeightSmall;
			playButtonWidth = (panelHeight * refWidthLarge) / refHeightHalf;
		} while (playButtonWidth > scaleTarget || scaledButtonWidth > scaleTarget);
		screenSize = startY;
		// Keeps the smaller of the two widths for both, so level and play buttons are as wide.
		playButtonWidth = Math.min(scaledButtonWidth, playButtonWidth);
		scaledButtonWidth = playButtonWidth;

		// Derives the heights back from that width using the 150/630 and 300/630 ratios. For
		// example, 630 gives 150 and 300.
		buttonHeight = (scaledButtonWidth * refHeightSmall) / refWidthLarge;
		panelHeight = (playButtonWidth * refHeightHalf) / refWidthLarge;
		// Centres the button: a 600 screen and a 525 width give a left offset of 37.
		offsetX = (screenWidth - scaledButtonWidth) / 2;	
		for (i = 0; i < 4; i++) {
			// With startY=100, rowGap=20 and buttonHeight=50, this gives 100, 170, 240 and 310, and
			// endY is 380.
			buttonYs[i]   = startY + ((rowGap + buttonHeight) * i);
		}
		endY = startY + ((rowGap + buttonHeight) * 4);
		
		/**
		 * Set up linear layout instances to read the XML contents.
		 */
		mainLayout = (LinearLayout) findViewById(R.id.jl_ll_main);
		upperLayout = (LinearLayout) findViewById(R.id.jl_ll_upper);
		bottomBar = (LinearLayout) findViewById(R.id.jl_ll_miniads);
		buttonsLayout1 = (LinearLayout) findViewById(R.id.jl_ll_buttons_1);
		buttonsLayout2 = (LinearLayout) findViewById(R.id.jl_ll_buttons_2);
		buttonsLayout3 = (LinearLayout) findViewById(R.id.jl_ll_buttons_3);
		topBar = (LinearLayout) findViewById(R.id.jl_ll_banner);
		
		/**
		 * add back button
		 */

		Resources res = getResources();
				
		backDrawable = new BitmapDrawable(res, 
				BitmapLoader.loadScaledBitmap(res, "laser/back_button.png", screenHeight/10, screenHeight/10));
		bitmaps.add(backDrawable);
		backView = (ImageView) findViewById(R.id.jl_iv_back);
		backView.getLayoutParams().width = screenHeight/10;
		backView.getLayoutParams().height = screenHeight/10;
		backView.setImageDrawable(backDrawable);
		backView.setOnClickListener(new BackButtonListener(this));
		
		/**
		 * add score text
		 */

		scoreText = (TextView) findViewById(R.id.jl_tv_ncoins);
		// Pixel size with integer division: a height of 1000 gives 142, then 71.
		scoreText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight/7/2);
		// Shows the same combined total that applyCoinUnlocks compares with the costs.
		scoreText.setText(((Integer) aamp.getTotalCoins(this)).toString());
		
		/**
		 * add score text icon
		 */

		gemDrawable = new BitmapDrawable(res, 
				BitmapLoader.loadScaledBitmap(res, "laser/green_gem.png", screenHeight/10, screenHeight/10));
		bitmaps.add(gemDrawable);
		gemView = (ImageView) findViewById(R.id.jl_iv_coin);
		gemView.getLayoutParams().width = screenHeight/10;
		gemView.getLayoutParams().height = screenHeight/10;
		gemView.setImageDrawable(gemDrawable);

		/**
		 * add store icons
		 */

		for (i = 0; i < 2; i++) {
			shopDrawables[i] = new BitmapDrawable(res, 
					BitmapLoader.loadScaledBitmap(res, "laser/tienda_"+i+".png", screenHeight/10, screenHeight/10));
			bitmaps.add(shopDrawables[i]);
			if(i == 0) 
				shopViews[0] = (ImageView) findViewById(R.id.jl_iv_store1);
			else
				shopViews[1] = (ImageView) findViewById(R.id.jl_iv_store2);
			shopViews[i].getLayoutParams().width = screenHeight/10;
			shopViews[i].getLayoutParams().height = screenHeight/10;
			shopViews[i].setImageDrawable(shopDrawables[i]);
			shopViews[i].setOnClickListener(new ShopButtonListener(this));
			// Both shop icons open aatmio, but the second is GONE and takes no space.
			if(i==1) shopViews[1].setVisibility(View.GONE);
		}
		
		/**
		 * add game icons
		 */

		for (i = 0; i < 2; i++) {
			minigameDrawables[i] = new BitmapDrawable(res, 
					BitmapLoader.loadScaledBitmap(res, "laser/menu_bird_"+i+".png", screenHeight/10, screenHeight/10));
			bitmaps.add(minigameDrawables[i]);
			if(i == 0) 
				minigameViews[0] = (ImageView) findViewById(R.id.jl_iv_mgame1);
			else
				minigameViews[1] = (ImageView) findViewById(R.id.jl_iv_mgame2);
			minigameViews[i].getLayoutParams().width = screenHeight/10;
			minigameViews[i].getLayoutParams().height = screenHeight/10;
			minigameViews[i].setImageDrawable(minigameDrawables[i]);
			minigameViews[i].setOnClickListener(new GameButtonListener(this));
			// The first minigame icon is INVISIBLE and keeps its place, while the second is GONE.
			if(i==1) minigameViews[1].setVisibility(View.GONE);
			else minigameViews[0].setVisibility(View.INVISIBLE);
		}
		
		/**
		 * add level buttons to the linear layout storing them
		 */
		String fileName;
		// i/2 puts buttons 0 and 1 in buttonsLayout1 and buttons 2 and 3 in buttonsLayout2; a
		// spacer precedes each button and another follows each odd one, so a row reads spacer,
		// button, spacer, button, spacer.
		for (i = 0; i < 4; i++) {
			if(i==2)
				fileName = "laser/menu_bird_0.png";
			else
				fileName = "laser/icono_bolas.png";
			buttonDrawables[i] = new BitmapDrawable(res, telvavan.image.BitmapLoader.decodeAsset(res, fileName, null, screenHeight/5, screenHeight/5));
			bitmaps.add(buttonDrawables[i]);
			buttonViews[i] = createImageView(0, 0, screenHeight/5, screenHeight/5, buttonDrawables[i], null);
			if((i/2) == 0) {
				LayoutUtils.addSpacer(this, buttonsLayout1);
				buttonsLayout1.addView(buttonViews[i], screenHeight/5, screenHeight/5);
				if(((i&0x01) == 0x01))
					LayoutUtils.addSpacer(this, buttonsLayout1);
				// Only the first row is hidden, which leaves buttons 2 and 3, the two indexes
				// LevelButtonListener acts on.
				buttonViews[i].setVisibility(View.INVISIBLE);
			}
			else {
				LayoutUtils.addSpacer(this, buttonsLayout2);
				buttonsLayout2.addView(buttonViews[i], screenHeight/5, screenHeight/5);
				if(((i&0x01) == 0x01))
					LayoutUtils.addSpacer(this, buttonsLayout2);

			}

			LevelButtonListener levelButtonListener = new LevelButtonListener(this,i);
			buttonViews[i].setOnClickListener(levelButtonListener);
		}

        // The play button is twice as wide as it is tall and starts GONE; its listener checks
        // level 4.
        bitmaps.add(buttonDrawables[4] = new BitmapDrawable(res, 
		telvavan.image.BitmapLoader.decodeAsset(res, "laser/menu_bird_0.png", null, screenHeight*2/5, screenHeight/5)));
        playButton = createImageView(0, 0, (screenHeight*2/5), screenHeight/5, buttonDrawables[4], null);
        playButton.setOnClickListener(new PlayButtonListener(this));
        buttonsLayout3.addView(playButton, (screenHeight*2/5), screenHeight/5);			
        playButton.setVisibility(View.GONE);
        startTime = 600;
		skipResume = true;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Later resumes run applyCoinUnlocks before re-reading, so it ORs into the in-memory mask
		// and commits, and the read then loads the stored mask.
		if (!skipResume) {
			preferences = PreferenceManager.getDefaultSharedPreferences(this);
			applyCoinUnlocks();
			blockedMask = preferences.getInt("laser_blocked", 0x0000);
		} else {
			skipResume = false;
		}
                AdManager2.tryShowAd(this);
	}
	
	@Override
	protected final void setupLayout() {
	}

	@Override
	protected final boolean shouldAnimate() {
		return true;
	}
	
	@Override
	public final void onShareResult(int resCode, int callerCode) {
		
	}
	
	/**
	 * Counts levels 1-4 whose cost the coin total reaches and ORs in their bits, committing
	 * laser_blocked once per such level. With 600 coins, the levels costing 250 and 500 qualify,
	 * the mask gains 0x0002 and 0x0004, and it returns 2. Bits are only added, never cleared.
	 */
	final int applyCoinUnlocks() {
		
		int coins = aamp.getTotalCoins(this);
		int i, lim = unlockCosts.length, count = 0;
		
		for (i = 1; i < lim; i++) {
			if (coins >= unlockCosts[i]) {
				count++;
				blockedMask = blockedMask | unlockBits[i];
				preferences.edit().putInt("laser_blocked", blockedMask).commit();
			}
		}
		
		return count;
	}
	
	/**
	 * While an ad is on screen, back only closes it. Otherwise it opens aajl for "jl" and aamp for
	 * anything else, then closes this menu.
	 */
	public void onBackPressed() {
	    if(!AdManager2.onBackPressed()) {
			// aamp's minigames button sets lastScreen to mp; that branch and the fallback both
			// open aamp.
			if(aamp.lastScreen.equals("mp"))
				startActivity(new Intent(getApplicationContext(), aamp.class));	
			else if(aamp.lastScreen.equals("jl"))
				startActivity(new Intent(getApplicationContext(), aajl.class));
			else
				startActivity(new Intent(getApplicationContext(), aamp.class));
			this.finish();
	    }
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// scoreText is assigned only in initViews, hence the check; this refreshes the count when
		// the menu comes back, for example from the shop.
		if(scoreText != null)
			scoreText.setText(((Integer) aamp.getTotalCoins(this)).toString());
	}
}
