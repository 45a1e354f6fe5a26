/*
 * Builds a laser-pointer screen: initViews sizes every view from the screen size and two selected
 * indices, loads scaled bitmaps, and places a laser image, a hidden ray image, an invisible touch
 * area and toggle buttons for sound, vibration and light. Pressing the touch area shows the ray,
 * starts vibration and, when light is enabled, sets the static laserOn flag and starts the camera
 * flash strobe; releasing undoes the same steps. Each toggle is a pair of views at one spot with
 * one visible, and its state is saved in default shared preferences. The camera is reopened in
 * onResume and released in onPause.
 */
package jalnobex.laser;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.joke.prank.broken.screen.R;

import jalnobex.b.BitmapLoader;
import jalnobex.sl.aajl;

public class LaserScreen extends GameActivity2 {
	/**
	 * Ratio tables indexed by colorIndex (the two-dimensional ones also by levelIndex); every
	 * entry within each table holds the same value, so the geometry below comes out the same for
	 * all four indices.
	 */
	private static final int[] sizeDivA={390,390,390,390};
private static final int[] sizeDivB={93 ,93 ,93 ,93 };
private static final int[][] sizeTableA={
	{223,223,223,223},
	{223,223,223,223},
	{223,223,223,223},
	{223,223,223,223},
	};
private static final int[][] sizeTableB={
	{1007,1007,1007,1007},
	{1007,1007,1007,1007},
	{1007,1007,1007,1007},
	{1007,1007,1007,1007},
};
private static final int[] offsetA={130,130,130,130};
private static final int[] offsetB={ 48, 48, 48, 48};
private static final boolean[] flagTable={false,false,false,false};
private static final int[] offsetC={130,130,130,130};

    /**
     * Indexed by levelIndex when building the ray asset path, so levelIndex must be 0..3.
     */
    private   static final String[] colorNames = {"verde", "rojo", "lila", "azul"};
    int knobSize;
    int knobInner;
    int knobX;
    int knobY;
    int vibraSize;
    int vibraInner;
    int vibraX;
    int vibraY;
    int lightSize;
    int lightInner;
    int lightX;
    int lightY;

    ImageView laserImage;
    ImageView rayView;
    ImageView touchArea;

    private int colorIndex;
    private int levelIndex;

    CameraFlash cameraFlash;
    /**
     * Static, so its value is shared by all instances of this class and outlives the activity; it
     * is only set true when lightOn holds at touch-down.
     */
    static boolean laserOn = false;
    int margin;
    int laserWidth;
    int rayWidth;
    int laserX;
    int laserHeight;
    int laserY;
    int rayX;
    int rayHeight;
    int rayY;
    int touchSize;
    int touchHeight;
    int touchX;
    int touchY;
    private BitmapDrawable laserBitmap;
    private BitmapDrawable soundOnBitmap;
    private BitmapDrawable soundOffBitmap;
    private BitmapDrawable vibraOnBitmap;
    private BitmapDrawable vibraOffBitmap;
    private BitmapDrawable lightGreyBitmap;
    private BitmapDrawable lightOnBitmap;
    private BitmapDrawable lightOffBitmap;
    private BitmapDrawable rayBitmap;
    private ImageView soundOnView;
    private ImageView soundOffView;
    private ImageView vibraOnView;
    private ImageView vibraOffView;
    private ImageView lightGreyView;
    boolean soundOn = true;
    ImageView lightOnView;
    ImageView lightOffView;

    boolean vibraOn = true;
    boolean lightOn = true;
    boolean touching = false;
    boolean locked = false;
    int[] colorValues = new int[4];
    int[] colorOffsets = new int[4];
    int[] colorWidths = new int[4];
    int[] colorHeights = new int[4];
    int[] colorPosX = new int[4];
    int[] colorPosY = new int[4];
    int[] colorSteps = new int[4];
    int[] colorLimits = new int[4];
    int[] stageValues = new int[5];
    int[] stageOffsets = new int[5];
    int[] stageWidths = new int[5];
    int[] stageHeights = new int[5];
    int[] colorCounters = new int[4];

    @Override
    protected final boolean shouldAnimate() {
        return true;
    }

    @Override
    public final void onShareResult(int resCode, int callerCode) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // cameraFlash is null until initViews creates it, and stays null if creating it threw.
        if (cameraFlash != null)
            cameraFlash.openCamera();
        // An ad is attempted on every resume, not only the first.
        ad.networks.AdManager2.tryShowAd(this);
    }

    @Override
    protected final int getLayoutType() {
        return 5;
    }

    @Override
    protected final void initViews() {
        SoundPlayer.init(this.getApplicationContext());
        this.preferences = PreferenceManager.getDefaultSharedPreferences(this);
        this.soundOn = this.preferences.getBoolean("sound_on", true);
        this.vibraOn = this.preferences.getBoolean("vibra_on", true);
        this.lightOn = this.preferences.getBoolean("brilla_on", true);
        // These indices come straight from aajl statics and must already be within
        // 0..3.
        this.colorIndex = aajl.crackScreenIndex;
        this.levelIndex = aajl.lastSelectedIndex;
        // One percent of the height, e.g. 10 px on a 1000 px tall screen; it spaces the button
        // column below.
        this.margin = this.screenHeight * 1 / 100;
        int height = this.screenHeight;
        int width = this.screenWidth;
        // Worked numbers for a 600x1000 screen: laserHeight is 450, and laserY is 1000 - 450 -
        // 18 = 532, the top y of the laser image.
        this.laserHeight = height * 45 / 100;
        this.laserY = height - this.laserHeight - this.laserHeight * 4 / 100;
        // For the 600x1000 example, laserWidth = 450*93/390 = 107 and laserX = 300 - 53 = 247, so
        // the laser is centred horizontally.
        this.laserWidth = this.laserHeight * sizeDivB[this.colorIndex] / sizeDivA[this.colorIndex];
        this.laserX = width / 2 - this.laserWidth / 2;
        // flagTable is false at every index, so the else branch runs: 532 + 450*130/390 + 1 = 532
        // + 150 + 1 = 683.
        if(flagTable[this.colorIndex]) {
        	this.rayHeight = this.laserY + this.laserHeight*10/100 + 1;
        }
        else {
        	this.rayHeight = this.laserY + this.laserHeight*offsetC[this.colorIndex]/sizeDivA[this.colorIndex] + 1;
        }
        // Continuing the example, rayWidth = 107*223/93 = 256 and rayX = 247 + 107*48/93 - 128 =
        // 247 + 55 - 128 = 174, centring the ray about 55 px in from the laser's left edge.
        this.rayWidth = this.laserWidth*sizeTableA[this.colorIndex][this.levelIndex]/sizeDivB[this.colorIndex];
        this.rayX = this.laserX + this.laserWidth*offsetB[this.colorIndex]/sizeDivB[this.colorIndex] - this.rayWidth/2;
        // The ray starts one pixel above the top edge; with rayHeight 683 its bottom lands at y
        // 682, i.e. 150 px inside the laser image.
        this.rayY = -1;
        // The hit area is 360x180 in the example, top-aligned with the laser, and touchX = 247 -
        // (180-107)/2 = 211 centres it over the laser.
        this.touchHeight = this.laserHeight*80/100;
        this.touchSize = this.laserHeight*40/100;
        this.touchY = this.laserY;
        this.touchX = this.laserX - (this.touchSize - this.laserWidth)/2;
        // Buttons are sized from the space left of the laser: knobSize = 247*20/100 = 49,
        // knobInner = 49*92/119 = 37, knobX = 74 and knobY = 532 - 30 + 450 - 37 - 20 = 895.
        this.knobSize = this.laserX*20/100;
        this.knobInner = this.knobSize*92/119;
        this.knobY = this.laserY - this.margin*3 + this.laserHeight - this.knobInner - this.margin*2;
        this.knobX = this.laserX*30/100;
        this.vibraSize = this.knobSize;
        this.vibraInner = this.vibraSize*108/112;
        // The vibration button sits directly above the sound button: vibraInner = 49*108/112 = 47,
        // so vibraY = 895 - 37 - 47 = 811.
        this.vibraY = this.knobY - this.knobInner - this.vibraInner;
        this.vibraX = this.knobX;
        this.lightSize = this.knobSize + this.knobSize/2;
        this.lightInner = this.lightSize;
        // The light button is one knobInner gap above the vibration button and half again as
        // large: lightSize = 73, lightY = 895 - 37 - 47 - 37 - 73 = 701, lightX = 74 - 11 = 63.
        this.lightY = this.knobY - this.knobInner - this.vibraInner - this.knobInner - this.lightInner;
        this.lightX = this.knobX - this.lightSize*16/100;
        int color = this.colorIndex;
        // Frees the pixel memory of a bitmap left by an earlier call before a new one is loaded at
        // the current size.
        if(this.laserBitmap != null) {
        	this.laserBitmap.getBitmap().recycle();
        	this.laserBitmap = null;
        }

        this.laserBitmap = new BitmapDrawable(this.getResources(), BitmapLoader.loadScaledBitmap(this.getResources(), "laser" + '/' + "laser" + color + ".png", this.laserWidth, this.laserHeight));
        // levelIndex picks the colour word and colorIndex the suffix, e.g. level 1 and colour 2
        // give "laser/rayo_rojo2.png".
        String rayPath = "laser" + '/' + "rayo_" + colorNames[this.levelIndex] + this.colorIndex;
        if (this.rayBitmap != null) {
            this.rayBitmap.getBitmap().recycle();
            this.rayBitmap = null;
        }

        this.rayBitmap = new BitmapDrawable(this.getResources(), BitmapLoader.loadScaledBitmap(this.getResources(), rayPath + ".png", this.rayWidth, this.rayHeight));
        this.laserImage = null;
        this.rayView = null;
        this.touchArea = null;
        this.laserImage = this.createImageView(this.laserX, this.laserY, this.laserWidth, this.laserHeight, this.laserBitmap, this.rootLayout);
        this.rayView = this.createImageView(this.rayX, this.rayY, this.rayWidth, this.rayHeight, this.rayBitmap, this.rootLayout);
        // The ray stays hidden until a touch-down on the touch area.
        this.rayView.setVisibility(View.GONE);
        // A null drawable makes this an invisible hit region over the laser.
        this.touchArea = this.createImageView(this.touchX, this.touchY, this.touchSize, this.touchHeight, null, this.rootLayout);
        this.touchArea.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View view, MotionEvent motionEvent) {
                boolean doneProcessing = false;
                // While locked, nothing is consumed and false is returned. Consuming ACTION_DOWN
                // is what keeps the later ACTION_UP (or ACTION_CANCEL) of the same gesture coming to
                // this listener.
                if (!locked) {
                    // Other actions, including moves, fall through and return false.
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                        // The toggles ignore clicks while touching is true, so lightOn and vibraOn
                        // cannot change between down and up and each stop here matches its start
                        // below.
                        if (lightOn)
                            laserOn = false;
                        rayView.setVisibility(View.GONE);
                        if (vibraOn)
                            VibrationHelper.cancelVibration(getApplicationContext());
                        touching = false;
                        doneProcessing = true;
                    } else if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        rayView.setVisibility(View.VISIBLE);
                        if (lightOn) {
                            laserOn = true;
                            if (cameraFlash != null)
                                cameraFlash.startStrobe();
                        }
                        if (vibraOn)
                            VibrationHelper.startVibration(getApplicationContext());
                        touching = true;
                        doneProcessing = true;
                    }
                }
                return doneProcessing;
            }
        });
        // Sound control button
        Resources soundResources = this.getResources();
        soundOnBitmap = new BitmapDrawable(soundResources, BitmapLoader.loadScaledBitmap(soundResources, "laser/sound_on.png", knobSize, knobInner));
        soundOnView = createImageView(knobX, knobY, knobSize, knobInner, soundOnBitmap, rootLayout);
        soundOnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Clicks are ignored while locked or while a finger is on the laser, so the button
                // states cannot change mid-press.
                if (!locked && !touching) setSoundOn(false);
            }
        });
        soundOffBitmap = new BitmapDrawable(soundResources, BitmapLoader.loadScaledBitmap(soundResources, "laser/sound_off.png", knobSize, knobInner));
        soundOffView = createImageView(knobX, knobY, knobSize, knobInner, soundOffBitmap, rootLayout);
        soundOffView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (!locked && !touching) setSoundOn(true);
            }
        });
        vibraOnBitmap = new BitmapDrawable(soundResources, BitmapLoader.loadScaledBitmap(soundResources, "laser/vibra_on.png", vibraSize, vibraInner));
        vibraOnView = createImageView(vibraX, vibraY, vibraSize, vibraInner, vibraOnBitmap, rootLayout);
        vibraOnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (!locked && !touching) setVibraOn(false);
            }
        });
        vibraOffBitmap = new BitmapDrawable(soundResources, BitmapLoader.loadScaledBitmap(soundResources, "laser/vibra_off.png", vibraSize, vibraInner));
        vibraOffView = createImageView(vibraX, vibraY, vibraSize, vibraInner, vibraOffBitmap, rootLayout);
        vibraOffView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (!locked && !touching) setVibraOn(true);
            }
        });
        lightGreyBitmap = new BitmapDrawable(soundResources, BitmapLoader.loadScaledBitmap(soundResources, "laser/bombilla_gris.png", lightSize, lightInner));
        lightGreyView = createImageView(lightX, lightY, lightSize, lightInner, lightGreyBitmap, rootLayout);
        lightGreyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The grey bulb only shows a dialog titled with the app name and a single OK
                // button that dismisses it.
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(LaserScreen.this);
                dialogBuilder.setTitle(R.string.app_name);
                dialogBuilder.setNegativeButton(R.string.text_button_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                dialogBuilder.create().show();
            }
        });
        lightOnBitmap = new BitmapDrawable(soundResources, BitmapLoader.loadScaledBitmap(soundResources, "laser/bombilla_on.png", lightSize, lightInner));
        lightOnView = createImageView(lightX, lightY, lightSize, lightInner, lightOnBitmap, rootLayout);
        lightOnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (!locked && !touching) {
                    // With isNotVisible false the on view hides and the off view shows; commit
                    // writes the preference before returning.
                    boolean isNotVisible = false;
                    lightOnView.setVisibility(isNotVisible ? View.VISIBLE : View.GONE);
                    lightOffView.setVisibility(!isNotVisible ? View.VISIBLE : View.GONE);
                    lightOn = false;
                    preferences.edit().putBoolean("brilla_on", false).commit();
                }
            }
        });
        lightOffBitmap = new BitmapDrawable(soundResources, BitmapLoader.loadScaledBitmap(soundResources, "laser/bombilla_off.png", lightSize, lightInner));
        lightOffView = createImageView(lightX, lightY, lightSize, lightInner, lightOffBitmap, rootLayout);
        lightOffView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (!locked && !touching) {
                    // Mirror of the handler above: the on view shows, the off view hides, and true
                    // is saved.
                    boolean isNotVisible = true;
                    lightOnView.setVisibility(isNotVisible ? View.VISIBLE : View.GONE);
                    lightOffView.setVisibility(!isNotVisible ? View.VISIBLE : View.GONE);
                    lightOn = true;
                    preferences.edit().putBoolean("brilla_on", true).commit();
                }
            }
        });
        buildCoinCounter();
        buildMinigameButton();
        buildBackButton();
        buildShopButton();

        int lightOffVisibility;
        ImageView lightOffTarget;
        // Below 4, light is forced off without saving it, and both coloured bulbs end up hidden
        // because the off view also gets GONE, leaving only the grey bulb.
        if (aajl.blockedCount < 4) {
            lightOn = false;
            lightOffVisibility = View.GONE;
            lightGreyView.setVisibility(View.VISIBLE);
            lightOnView.setVisibility(View.GONE);
            lightOffTarget = lightOffView;
        } else {
            // Otherwise the grey bulb stays visible and exactly one of the on/off bulbs shows,
            // e.g. lightOn true shows the on view and hides the off view.
            lightOffVisibility = View.VISIBLE;
            lightGreyView.setVisibility(View.VISIBLE);
            lightOnView.setVisibility(lightOn ? View.VISIBLE : View.GONE);
            lightOffTarget = lightOffView;
        }
        lightOffTarget.setVisibility(lightOn ? View.GONE : lightOffVisibility);
        // These sync the button pairs with the loaded values and write the same values back to
        // preferences.
        setSoundOn(soundOn);
        setVibraOn(vibraOn);
        // If construction throws, cameraFlash stays null. Every use checks for null.
        try {
            this.cameraFlash = new CameraFlash();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        this.startTime = 600L;
        // The transparent background lets whatever lies behind the window show through around the
        // views.
        this.rootLayout.setBackgroundColor(Color.TRANSPARENT);
        setContentView(this.rootLayout);
    }

    /**
     * The two views share a position, so exactly one is visible after each call; the state is
     * saved immediately.
     */
    final void setSoundOn(boolean on) {
        soundOnView.setVisibility(on ? View.VISIBLE : View.GONE);
        soundOffView.setVisibility(!on ? View.VISIBLE : View.GONE);
        soundOn = on;
        preferences.edit().putBoolean("sound_on", on).commit();
    }

    /**
     * Same pattern as setSoundOn, for the vibration pair and "vibra_on".
     */
    final void setVibraOn(boolean on) {
        vibraOnView.setVisibility(on ? View.VISIBLE : View.GONE);
        vibraOffView.setVisibility(!on ? View.VISIBLE : View.GONE);
        vibraOn = on;
        preferences.edit().putBoolean("vibra_on", on).commit();
    }

    @Override
    protected final void setupLayout() {
        // Each call flips the visibility of both minigame and both shop views, so two calls
        // restore the original state; runOnUiThread runs the change on the UI thread, at once if
        // already there.
        runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                minigameViews[0].setVisibility(
                        minigameViews[0].getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                minigameViews[1].setVisibility(
                        minigameViews[1].getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                shopViews[0].setVisibility(
                        shopViews[0].getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                shopViews[1].setVisibility(
                        shopViews[1].getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing here lets onResume reopen the camera when the screen returns.
        if (cameraFlash != null)
            cameraFlash.releaseCamera();
    }

    @Override
    public void onBackPressed() {
        // An ad on screen takes the back press (it closes), and the screen stays open.
        if (!ad.networks.AdManager2.onBackPressed()) {
            // Finishing removes this screen so back does not return to it.
            this.startActivity(new Intent(this.getApplicationContext(), aajl.class));
            this.finish();
        }
    }
}
