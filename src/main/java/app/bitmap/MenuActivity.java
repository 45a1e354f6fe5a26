/*
 * Builds the main menu in code: a background and a logo scaled to the screen, five stacked image
 * buttons with pressed states, and a bottom strip for ad views. Every size derives from the screen
 * pixels read in onCreate. Each button opens another screen or shows an ad. onResume fills the ad
 * strip and onPause empties it. onDestroy recycles every decoded bitmap kept in bitmaps. Each
 * lifecycle step is also passed on to AdManager2.
 */
package app.bitmap;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import ad.networks.AdManager2;
import app.game.ScoreBoard;
import splash.ads.AdManager;
import telvavan.image.BitmapLoader;
import telvavan.ui.AnalyticsTracker;
import telvavan.ui.AppUtils;
import telvavan.ui.LayoutParamsFactory;
import telvavan.ui.LayoutUtils;
import jalnobex.laser.BaseGameActivity;

public class MenuActivity extends Activity implements AdManager2.ProgressListener {

    public boolean exitPending = false;
    private RelativeLayout rootLayout;
    private LinearLayout adLayout;
    private ArrayList<ImageView> adViews;
    /**
     * Every bitmap decoded for the menu is added here so onDestroy can recycle it.
     */
    protected ArrayList<BitmapDrawable> bitmaps = new ArrayList<BitmapDrawable>();
    private SharedPreferences prefs;
    private int unlockLevel;
    private int screenWidth;
    private int screenHeight;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before content is set, so this comes
        // before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // AdManager2 is set up before loadViews asks it for the ad limit.
        AdManager2.onCreate(this);
        AdManager.loadViews(AdManager2.getAdLimit(this));

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;

        rootLayout = new RelativeLayout(this);

        // Worked on a 480x800 screen: the paddings are 16 and 4 and the gap is 16. The logo is 472
        // wide and 472 * 250 / 460 = 256 high, keeping a 460:250 ratio. The bottom strip is 96,
        // which leaves 800 - 16 - 256 - 16 - 96 = 416 for the buttons.
        int logoTopPadding = screenHeight * 2 / 100;
        int logoSidePadding = screenWidth * 1 / 100;
        int contentGap = screenHeight * 2 / 100;
        int logoWidth = screenWidth - logoSidePadding * 2;
        int logoHeight = (logoWidth * 250) / 460;

        int bottomReserved = screenHeight * 12 / 100;
        int availableButtonSpace = screenHeight - logoTopPadding - logoHeight - contentGap - bottomReserved;

        int buttonWidthPercent = 30;
        // Starts at about 70% of the logo width, 472 - 141 = 331 on 480x800. The height keeps the
        // 204:48 ratio (77), and the gap is 20% of the height (15).
        int buttonWidth = screenWidth - logoSidePadding * 2 - (logoWidth * buttonWidthPercent) / 100;
        int buttonWidthOriginal = 204;
        int buttonHeightOriginal = 48;
        int buttonHeight = (buttonWidth * buttonHeightOriginal) / buttonWidthOriginal;
        int buttonGap = (buttonHeight * 20) / 100;

        // shrink the buttons until all five fit below the logo
        while (buttonHeight * 5 + buttonGap * 4 > availableButtonSpace) {
            buttonWidth -= 8;
            buttonHeight = (buttonWidth * buttonHeightOriginal) / buttonWidthOriginal;
            buttonGap = (buttonHeight * 20) / 100;
        }
        // Centred: (480 - 307) / 2 = 86 on 480x800.
        int buttonLeftMargin = (screenWidth - buttonWidth) / 2;

        // scale the background in 32px steps, keeping 2:3, until it just covers the screen
        int bgWidth = 480;
        int bgHeight = 720;
        // The first loop shrinks while both sides exceed the screen, and the second grows while
        // either side falls short, so the result covers the screen. On 480x800 the first loop does
        // nothing and the second steps to 512x768, then 544x816.
        while (bgWidth > screenWidth && bgHeight > screenHeight) {
            bgWidth -= 32;
            bgHeight = (bgWidth * 720) / 480;
        }
        while (bgWidth < screenWidth || bgHeight < screenHeight) {
            bgWidth += 32;
            bgHeight = (bgWidth * 720) / 480;
        }

        BitmapDrawable bgDrawable = new BitmapDrawable(getResources(),
                BitmapLoader.decodeAsset(getResources(), "b/bg_main.png", ImageBytes.menu, bgWidth / 2, bgHeight / 2));
        bitmaps.add(bgDrawable);
        // Negative margins centre the oversize image: (480 - 544) / 2 = -32 and (800 - 816) / 2 =
        // -8 on 480x800.
        addButton((screenWidth - bgWidth) / 2, (screenHeight - bgHeight) / 2, bgWidth, bgHeight, bgDrawable, rootLayout);

        BitmapDrawable logoDrawable = new BitmapDrawable(getResources(),
                BitmapLoader.decodeAsset(getResources(), "b/logo.png", ImageBytes.menu, logoWidth, logoHeight));
        bitmaps.add(logoDrawable);
        addButton(logoSidePadding, logoTopPadding, logoWidth, logoHeight, logoDrawable, rootLayout);

        // On 480x800 the first button's top is 16 + 256 + 16 = 288. Each later button is a further
        // height plus gap (86) lower, so the fifth ends at 288 + 4 * 86 + 72 = 704, where the
        // bottom strip starts.
        int buttonTopMargin = logoTopPadding + logoHeight + contentGap;

        BitmapDrawable newGameUpDrawable = new BitmapDrawable(getResources(),
                BitmapLoader.decodeAsset(getResources(), "b/btn_start_02.png", ImageBytes.menu, buttonWidth, buttonHeight));
        BitmapDrawable newGameDownDrawable = new BitmapDrawable(getResources(),
                BitmapLoader.decodeAsset(getResources(), "b/btn_start_01.png", ImageBytes.menu, buttonWidth, buttonHeight));
        bitmaps.add(newGameUpDrawable);
        bitmaps.add(newGameDownDrawable);
        ImageView newGameButton = addButton(buttonLeftMargin, buttonTopMargin, buttonWidth, buttonHeight, newGameUpDrawable,
                rootLayout);
        // addButton sets the up image first, and the state list then replaces it; the up image
        // also serves as the disabled state.
        applyStateDrawable(newGameButton, newGameUpDrawable, newGameDownDrawable, newGameUpDrawable);
        newGameButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(MenuActivity.this, GameActivity.class);
                startActivity(intent);
            }
        });

        BitmapDrawable levelSelectUpDrawable = new BitmapDrawable(getResources(),
                BitmapLoader.decodeAsset(getResources(), "b/btn_choose_level_02.png", ImageBytes.menu, buttonWidth,
                        buttonHeight));
        BitmapDrawable levelSelectDownDrawable = new BitmapDrawable(getResources(),
                BitmapLoader.decodeAsset(getResources(), "b/btn_choose_level_01.png", ImageBytes.menu, buttonWidth,
                        buttonHeight));
        bitmaps.add(levelSelectUpDrawable);
        bitmaps.add(levelSelectDownDrawable);
        ImageView levelSelectButton = addButton(buttonLeftMargin, buttonTopMargin + buttonHeight + buttonGap, buttonWidth,
                buttonHeight, levelSelectUpDrawable, rootLayout);
        applyStateDrawable(levelSelectButton, levelSelectUpDrawable, levelSelectDownDrawable, levelSelectUpDrawable);
        levelSelectButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(MenuActivity.this, LevelSelectActivity.class);
                startActivity(intent);
            }
        });

        BitmapDrawable arcadeUpDrawable = new BitmapDrawable(getResources(),
                BitmapLoader.decodeAsset(getResources(), "b/btn_arcade02.png", ImageBytes.menu, buttonWidth, buttonHeight));
        BitmapDrawable arcadeDownDrawable = new BitmapDrawable(getResources(),
                BitmapLoader.decodeAsset(getResources(), "b/btn_arcade01.png", ImageBytes.menu, buttonWidth, buttonHeight));
        bitmaps.add(arcadeUpDrawable);
        bitmaps.add(arcadeDownDrawable);
        ImageView arcadeButton = addButton(buttonLeftMargin, buttonTopMargin + (buttonHeight + buttonGap) * 2, buttonWidth,
                buttonHeight, arcadeUpDrawable, rootLayout);
        applyStateDrawable(arcadeButton, arcadeUpDrawable, arcadeDownDrawable, arcadeUpDrawable);
        arcadeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(MenuActivity.this, GameOptions.class);
                startActivity(intent);
            }
        });

        BitmapDrawable watchUpDrawable = new BitmapDrawable(getResources(),
                BitmapLoader.decodeAsset(getResources(), "b/btn_video_1.png", ImageBytes.menu, buttonWidth, buttonHeight));
        BitmapDrawable watchDownDrawable = new BitmapDrawable(getResources(),
                BitmapLoader.decodeAsset(getResources(), "b/btn_video_0.png", ImageBytes.menu, buttonWidth, buttonHeight));
        bitmaps.add(watchUpDrawable);
        bitmaps.add(watchDownDrawable);
        ImageView watchButton = addButton(buttonLeftMargin, buttonTopMargin + (buttonHeight + buttonGap) * 3, buttonWidth,
                buttonHeight, watchUpDrawable, rootLayout);
        applyStateDrawable(watchButton, watchUpDrawable, watchDownDrawable, watchUpDrawable);
        watchButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Shows a rewarded video under the placement name "MenuBurbujas".
                AdManager2.showRewardedVideo("MenuBurbujas");
            }
        });

        BitmapDrawable moreGamesUpDrawable = new BitmapDrawable(getResources(),
                BitmapLoader.decodeAsset(getResources(), "b/btn_moregame_02.png", ImageBytes.menu, buttonWidth, buttonHeight));
        BitmapDrawable moreGamesDownDrawable = new BitmapDrawable(getResources(),
                BitmapLoader.decodeAsset(getResources(), "b/btn_moregame_01.png", ImageBytes.menu, buttonWidth, buttonHeight));
        bitmaps.add(moreGamesUpDrawable);
        bitmaps.add(moreGamesDownDrawable);
        ImageView moreGamesButton = addButton(buttonLeftMargin, buttonTopMargin + (buttonHeight + buttonGap) * 4, buttonWidth,
                buttonHeight, moreGamesUpDrawable, rootLayout);
        applyStateDrawable(moreGamesButton, moreGamesUpDrawable, moreGamesDownDrawable, moreGamesUpDrawable);
        moreGamesButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Falls back to the developer's store page when no video ad is shown.
                if (!AdManager2.showVideoAd()) {
                    AppUtils.openDeveloperPage(MenuActivity.this, "EXAMPLE+STUDIO");
                }
            }
        });

        setContentView(rootLayout);

        // The unlocked level is raised to the saved current level when that is higher, and commit
        // writes it at once; after this, Unlock_level is at least level.
        prefs = getSharedPreferences("frozenbubble", MODE_PRIVATE);
        unlockLevel = prefs.getInt("Unlock_level", 0);
        int level = prefs.getInt("level", 0);
        if (level > unlockLevel) {
            unlockLevel = level;
            prefs.edit().putInt("Unlock_level", unlockLevel).commit();
        }

        // The ad strip is a wrap-content container pinned to the parent's bottom; onResume fills
        // its LinearLayout.
        RelativeLayout adContainerLayout = new RelativeLayout(this);
        RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        containerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        adContainerLayout.setLayoutParams(containerParams);

        adLayout = new LinearLayout(this);
        adLayout.setLayoutParams(LayoutParamsFactory.createMatchWidthParams());
        adContainerLayout.addView(adLayout);
        rootLayout.addView(adContainerLayout);

        ActivityRegistry.getInstance().register(this);
        ScoreBoard.getInstance().init(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        AnalyticsTracker.reportStart(this);
        AdManager2.onStart(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Ad views are reloaded and added to the strip on each resume. onPause removes them all,
        // so returning to the menu does not stack duplicates.
        AdManager.loadViews(AdManager2.getAdLimit(this));
        if (rootLayout != null) {
            adViews = AdManager.getAllViews();
            LayoutUtils.addImagesWithSpacing(this, adLayout, adViews);
        }
        // Registers this activity for onProgress callbacks before AdManager2.onResume runs.
        AdManager2.setProgressListener(this);
        AdManager2.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adLayout != null) {
            adLayout.removeAllViews();
        }
        AdManager2.onPause(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        AnalyticsTracker.reportStop(this);
        AdManager2.onStop(this);
    }

    /**
     * Also used for the background and the logo, not only for buttons. RelativeLayout margins
     * place the view from the top-left corner, and FIT_XY stretches the image to the given size.
     */
    private ImageView addButton(int marginLeft, int marginTop, int width, int height, BitmapDrawable image,
            RelativeLayout rootLayout) {
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.leftMargin = marginLeft;
        params.topMargin = marginTop;
        imageView.setImageDrawable(image);
        if (rootLayout != null) {
            rootLayout.addView(imageView, params);
        }
        return imageView;
    }

    /**
     * StateListDrawable uses the first entry whose states match, so the order matters. Pressed
     * wins over disabled, and the empty set matches any state, so it must come last as the
     * default.
     */
    private static void applyStateDrawable(ImageView imageView, Drawable up, Drawable down, Drawable disabled) {
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[] { android.R.attr.state_pressed }, down);
        states.addState(new int[] { -android.R.attr.state_enabled }, disabled);
        states.addState(new int[] {}, up);
        imageView.setImageDrawable(states);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Each recycle has its own try, so one failure does not stop the rest. The list is then
        // cleared so it keeps no recycled bitmap.
        final int len = bitmaps.size();
        for (int i = 0; i < len; i++) {
            try {
                if (bitmaps.get(i) != null && bitmaps.get(i).getBitmap() != null) {
                    bitmaps.get(i).getBitmap().recycle();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        bitmaps.clear();
        super.onDestroy();
        AdManager2.onDestroy(this);
    }

    @Override
    public void onBackPressed() {
        // While an ad is on screen, back only closes it and the menu stays.
        if (!AdManager2.onBackPressed()) {
            finish();
        }
    }

    @Override
    public final void onProgress(float progress) {
        // AdManager2 calls this once onResume has registered the activity; the progress value goes
        // straight to BaseGameActivity.showCoins.
        BaseGameActivity.showCoins(this, progress);
    }
}
