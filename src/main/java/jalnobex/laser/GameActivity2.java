/*
 * Builds the shared top and bottom controls for the game screens: a gem with the coin count, a
 * back button, a minigames button and a shop button. Every size derives from the static screenSize
 * and the screen dimensions, and each builder adds its bitmaps to the bitmaps list so onDestroy
 * recycles them. buildCoinCounter must run first, because the other builders copy the gem's size
 * and position, and rootLayout must already exist. The coin label is refreshed from aamp on each
 * resume and on demand through refreshScore.
 */
package jalnobex.laser;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jalnobex.b.BitmapLoader;

public abstract class GameActivity2 extends BaseGameActivity {

    /** Base size used to lay out the top buttons. */
    protected static int screenSize;


    // Coins
    protected int gemWidth, gemHeight, gemX, gemY, labelX, labelY;
    /** BitmapDrawable to display the gem. */
    protected BitmapDrawable gemDrawable;
    /** ImageView to display the gem.*/
    protected ImageView gemView;
    /** TextView to display the coin count. */

    protected TextView scoreText = null;

    // Minigame
    /** BitmapDrawable's to display each game. */
    protected BitmapDrawable[] minigameDrawables = new BitmapDrawable[2];
    /** ImageViews to display each game. */
    protected ImageView[] minigameViews = new ImageView[2];
    /** Constants used to know where the minigame view is placed. */
    protected int minigameWidth, minigameHeight, minigameX, minigameY;

    // Back
    protected int backWidth, backHeight, backX, backY;
    protected BitmapDrawable backDrawable;
    protected ImageView backView;

    // Shop
    protected final int baseWidth = 100, baseHeight = 100;
    protected int shopWidth, shopHeight, shopX, shopY;

    protected BitmapDrawable[] shopDrawables = new BitmapDrawable[2];
    protected ImageView[] shopViews = new ImageView[2];

    /**
     * Example with screenSize 200 on a 1080-wide screen: gemWidth = gemHeight = 180, gemX = 1058 -
     * 180 = 878 and gemY = 20, labelY = 20 + 60 = 80; rootLayout has to be non-null because the
     * label is added to it directly.
     */
    protected final void buildCoinCounter(){
        gemWidth = screenSize * 90 / 100;
        gemHeight = gemWidth;
        gemX = screenWidth * 98 / 100 - gemWidth;
        gemY = screenSize * 10 / 100;
        labelX = gemX - gemWidth / 2 - gemWidth / 4;
        labelY = gemY + gemHeight / 3;
        final Resources resources = getResources();
        gemDrawable = new BitmapDrawable(resources, BitmapLoader.loadScaledBitmap(resources, "laser/green_gem.png", gemWidth, gemHeight));
        bitmaps.add(gemDrawable);
        gemView = createImageView(gemX, gemY, gemWidth, gemHeight, gemDrawable, rootLayout);
        // This id is the anchor for the ALIGN_RIGHT rule below, which lines the label up with the
        // gem's right edge.
        gemView.setId(949838);

        scoreText = new TextView(this);
        scoreText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gemHeight / 2);
        scoreText.setText("" + aamp.getTotalCoins(this));
        // Right padding of 105% of the gem width places the digits just left of the gem, e.g. 189
        // pixels for a 180-pixel gem.
        scoreText.setPadding(0, 0, (int)(gemWidth * 1.05f), 0);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_RIGHT, 949838);
        params.topMargin = labelY;
        rootLayout.addView(scoreText, params);
    }

    protected final void buildMinigameButton(){
        // Minigames
        minigameWidth = gemWidth;
        minigameHeight = gemHeight;
        minigameY = gemY;
        // On a 1080-wide screen, 21 + 10 + 180 = 211, which places the button one gem width plus a
        // 1% gap right of the back button at x = 21.
        minigameX = (screenWidth * 2 / 100) + (screenWidth * 1 / 100) + gemWidth;
        Resources resources = getResources();
        // Both slots hold the same button at the same spot.
        for(int i = 0; i <= 1; ++ i){
            // The asset is decoded with a null key, unlike the keyed decode in showCoins.
            minigameDrawables[i] = new BitmapDrawable(resources, telvavan.image.BitmapLoader.decodeAsset(resources, "laser/minigames.png", null, minigameWidth, minigameHeight));
            bitmaps.add(minigameDrawables[i]);
            minigameViews[i] = createImageView(minigameX, minigameY, minigameWidth, minigameHeight, minigameDrawables[i], rootLayout);
            minigameViews[i].setOnClickListener(new OnClickListener() {
                public final void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(), aaminijuegos.class);
                    startActivity(intent);
                }
            });
        }
    }

    protected final void buildBackButton(){
        backWidth = gemWidth;
        backHeight = gemHeight;
        backX = screenWidth * 2 / 100;
        backY = gemY;
        Resources resources = getResources();
        backDrawable = new BitmapDrawable(resources, BitmapLoader.loadScaledBitmap(resources, "laser/back_button.png", backWidth, backHeight));
        bitmaps.add(backDrawable);
        backView = createImageView(backX, backY, backWidth, backHeight, backDrawable, rootLayout);

        backView.setOnClickListener(new OnClickListener() {
            public final void onClick(View v) {
                onBackPressed();
            }
        });
    }

    protected final void buildShopButton(){
        shopWidth = gemWidth;
        shopHeight = gemHeight;
        shopX = gemX;
        // The button sits 6% of the height above the bottom: on a 1920-high screen with a
        // 180-pixel button, 1920 - 180 - 115 = 1625.
        shopY = screenHeight - shopHeight - (screenHeight * 6 / 100);
        Resources resources = getResources();
        // Two identical views are stacked at the same spot; a tap on either opens the shop.
        for(int i = 0; i <= 1; ++ i){
            shopDrawables[i] = new BitmapDrawable(resources, BitmapLoader.loadScaledBitmap(resources, "laser/tienda_0.png", shopWidth, shopHeight));
            bitmaps.add(shopDrawables[i]);
            shopViews[i] = createImageView(shopX, shopY, shopWidth, shopHeight, shopDrawables[i], rootLayout);
            shopViews[i].setOnClickListener(new OnClickListener() {
                public final void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(), aatmio.class);
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    protected void onResume() {
        // The count is read again on resume, so coins earned in the shop or the minigames appear
        // on return.
        super.onResume();
        if (scoreText != null){
            scoreText.setText("" + aamp.getTotalCoins(this));
        }
    }

    /**
     * Lets callers update the label at once after adding coins without waiting for the next
     * resume; it does nothing before buildCoinCounter has run.
     */
    public final void refreshScore(){
        if (scoreText != null){
            scoreText.setText("" + aamp.getTotalCoins(this));
        }
    }
}
