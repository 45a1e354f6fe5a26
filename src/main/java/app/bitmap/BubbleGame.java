/*
 * Builds and runs one board of a bubble-shooter game on top of Screen's sprite list. The
 * constructor turns the level's byte cells into Bubble sprites in a grid indexed [column][row],
 * then draws the current and next bubble types from BubbleManager for the launcher overlay and
 * BubbleLauncher. Each updateBubbles call runs moveDown on each bubble in rows 0 to 11 and adds 28
 * to the scroll offset; the first bubble found at y 380 or more ends the game, shows an ad and the
 * floating video button. That button and its bitmap are static and shared by every board:
 * showFloatingAdButton creates or reshows it, hideVideoButton hides it, and releaseVideoButton
 * frees it.
 */
package app.bitmap;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.lang.reflect.Array;
import java.util.Random;
import java.util.Vector;

import ad.networks.AdManager2;
import telvavan.image.BitmapLoader;

public final class BubbleGame extends Screen {
	public static String playerKey = "player";
	public static String offlineKey = "offline";
	boolean paused = false;
	/**
	 * Static, so it is shared by every board; showGameOver sets it and nothing here clears it.
	 */
	public static boolean finished = false;
	/**
	 * Shared by all boards: built on the first showFloatingAdButton call and reshown after that,
	 * and set back to null only by releaseVideoButton, which also recycles the drawable's bitmap.
	 */
	private static BitmapDrawable floatingAdDrawable = null;
	private static ImageView floatingAdImageView = null;
	
	private int score = 0;
	/**
	 * Grows by 28, one row spacing, on each updateBubbles call.
	 */
	double scrollOffset;
	int rowLimit;
	int columnLimit;
	int columnCount;
	int maxRows;
	Shooter shooter;
	ScoreCounter scoreCounter;
	BubbleManager bubbleManager;
	ImageSlot[] bubbleImages;
	ImageSlot[] bubbleSprites;
	ImageSlot[] bubbleIcons;
	ImageSlot[] bubbleFrames;
	ImageSlot highlightSprite;
	ImageSlot arrowSprite;
	Drawable background;
	ImageSlot shotSprite;
	Overlay launcher, launchZone;
	Vector fallingBubbles, activeBubbles;
	ImageSlot nextBubble, aimSprite;
	SoundPlayer sounds;
	int currentIndex, nextIndex;
	BubbleLauncher bubbleLauncher;
	/**
	 * Indexed [column][row] with 8 columns and 13 rows, though the constructor fills and
	 * updateBubbles visits only rows 0 to 11.
	 */
	Bubble[][] grid;
	Bubble currentBubble;
	int rowCounter;
	boolean ready, lost, gameOverFlag;
	Activity activity;
	double speed;
	int animFrame;
	Random random;
	LevelData levelData;

	public BubbleGame(ImageSlot nextBubble, ImageSlot[] bubbleImages, ImageSlot[] bubbleSprites, ImageSlot[] bubbleIcons, ImageSlot[] bubbleFrames, ImageSlot highlightSprite, ImageSlot arrowSprite, ImageSlot aimSprite, ImageSlot launchSprite,
	        ImageSlot shotSprite, ImageSlot scoreSprite, ImageSlot scoreIcon, Drawable background, SoundPlayer sounds, LevelData levelData, Activity activity) {
		this.activity = activity;
		// One clock-seeded generator feeds both the Shooter and the bubble-type picks.
		this.random = new Random(System.currentTimeMillis());
		this.background = background;
		this.shotSprite = shotSprite;
		this.nextBubble = nextBubble;
		this.bubbleImages = bubbleImages;
		this.bubbleSprites = bubbleSprites;
		this.bubbleIcons = bubbleIcons;
		this.bubbleFrames = bubbleFrames;
		this.highlightSprite = highlightSprite;
		this.arrowSprite = arrowSprite;
		this.aimSprite = aimSprite;
		this.sounds = sounds;
		this.levelData = levelData;
		// Passed to BubbleLauncher truncated to int, so as 20.
		this.speed = 20.0D;

		this.shooter = new Shooter(shotSprite, random);
		addSprite(shooter);

		this.scoreCounter = new ScoreCounter(scoreSprite, scoreIcon);
		launchZone = new Overlay(new Rect(181, 180, 421, 270), launchSprite);
		activeBubbles = new Vector();
		fallingBubbles = new Vector();

		// Same as new Bubble[8][13]: the first index is the column, the second the row.
		grid = (Bubble[][]) Array.newInstance(Bubble.class, new int[] { 8, 13 });
		this.bubbleManager = new BubbleManager(this.bubbleImages);

		// Level data is loaded when the current level is missing from the map. Levels from 640 up
		// get no cells, which leaves launcher and bubbleLauncher unset.
		if (levelData.levels == null || !levelData.levels.containsKey(""+levelData.level)) {
			levelData.load();
		}
		// The map key is the level number as decimal text, so level 12 is looked up as "12".
		byte[][] cells = levelData.level < 640 ? levelData.levels.get(String.valueOf(levelData.level))
		        : null;

		if (cells != null) {
			// odd rows are shifted half a bubble to the left and hold one bubble less
			for (int i = 0; i < 12; i++) {
				// Even rows fill columns 0 to 7 and odd rows fill columns 1 to 7. A cell of -1 is
				// empty; any other value indexes the image, sprite and icon arrays. Example: row
				// 1, column 1 is placed at x 193 + 32 - 16 = 209, y 44 + 28 = 72; row 0, column 0
				// sits at 193, 44.
				for (int j = i % 2; j < 8; j++) {
					if (cells[j][i] != -1) {
						Bubble bubble = new Bubble(new Rect(193 + j * 32 - 16 * (i % 2), 44 + i * 28, 32, 32), cells[j][i],
						        this.bubbleImages[cells[j][i]], this.bubbleSprites[cells[j][i]], this.bubbleIcons[cells[j][i]],
						        this.highlightSprite, this.bubbleManager, this.sounds, this);

						// Kept in the grid for later row moves and falling marks, and added as a
						// sprite so Screen draws it.
						grid[j][i] = bubble;
						addSprite(bubble);
					}
				}
			}

			
			// pickRandomIndex returns only types whose count in bubbleManager is nonzero and loops
			// until it finds one, so at least one type must have a nonzero count here.
			this.nextIndex = this.bubbleManager.pickRandomIndex(this.random);
			this.currentIndex = this.bubbleManager.pickRandomIndex(this.random);
			// Mode 0 shows the plain bubble image and any other mode shows the sprite variant;
			// draw repeats this choice every frame, so a later mode change still shows.
			if (GameActivity.getBubbleMode() == 0) {
				this.launcher = new Overlay(new Rect(305, 440, 334, 472), this.bubbleImages[this.currentIndex]);
			} else {
				this.launcher = new Overlay(new Rect(305, 440, 334, 472), this.bubbleSprites[this.currentIndex]);
			}

			addSprite(this.launcher);

			// The launcher is handed the next type, while the overlay above shows the current one.
			this.bubbleLauncher = new BubbleLauncher(this.nextIndex, (int) this.speed, this.background, this.bubbleImages, this.bubbleSprites, this.bubbleIcons);

			addSpriteToBack(this.bubbleLauncher);
			this.animFrame = 0;
		}
	}

	/**
	 * Reached once per board, from updateBubbles. Sets the shared finished flag, covers the
	 * launcher area with the current type's icon, sets the limits to 7 and 12, and sets ready to
	 * true.
	 */
	final void showGameOver() {
		finished = true;
		addSprite(new Overlay(new Rect(305, 440, 334, 472), bubbleIcons[currentIndex]));
		columnLimit = 7;
		rowLimit = 12;
		ready = true;
	}

	/**
	 * Plays sound 7 on every call. It also adds one row to the score counter, and draw uses that
	 * count to place the score sprite lower.
	 */
	final void updateBubbles() {
		sounds.playSound(7);
		for (int x = 0; x < 8; x++) {
			for (int y = 0; y < 12; y++) {
				if (grid[x][y] != null) {
					grid[x][y].moveDown();
					// This runs per bubble, so only the first bubble at y 380 or more triggers the
					// game-over steps; the rest of the pass finds the game already over.
					if (!gameOverFlag && grid[x][y].getPosition().y >= 380) {
						shooter.setState(5);
						showFloatingAdButton(activity);
						gameOverFlag = true;
						showGameOver();
						sounds.playSound(1);

						if(activity != null){
							// runOnUiThread posts the ad call so it runs on the UI thread,
							// whichever thread calls this method.
							activity.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									AdManager2.tryShowAd(BubbleGame.this.activity);
								}
							});
						}	
					}
				}
			}
		}

		// 28 matches the row spacing the constructor uses when it lays out rows.
		scrollOffset += 28.0D;
		this.scoreCounter.rows += 1;
	}

	/**
	 * Marks one column as falling, from the row whose parity matches index down to row 12. index +
	 * 1 >> 1 means (index + 1) / 2, because + binds tighter than >>. Example: index 5 gives column
	 * 3, rows 1 to 12; index 4 gives column 2, rows 0 to 12. index must stay within 0 to 14 to
	 * keep the column within 0 to 7.
	 */
	final void markBubblesFalling(int index) {

		int i = index % 2;

		for (int j = index + 1 >> 1; i < 13; i++)
			if (grid[j][i] != null) {
				grid[j][i].falling = true;
			}
	}

	/**
	 * All view work is posted to the UI thread. The first call decodes the image and adds a
	 * clickable ImageView over the activity's content frame; later calls only make the existing
	 * view visible again.
	 */
	static void showFloatingAdButton(final Activity activity) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (floatingAdImageView == null) {
					DisplayMetrics displayMetrics = new DisplayMetrics();
					activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
					int screenWidth = displayMetrics.widthPixels;
					int screenHeight = displayMetrics.heightPixels;

					// On 480x800: left margin 50, top 120, size 384x144 (width 80%, height
					// width*3/8).
					int left = (screenWidth * 10) / 100;
					left = left + 2;
					int top = (screenHeight * 15) / 100;
					int width = (screenWidth * 80) / 100;
					int height = (width * 30) / 80;

					// android.R.id.content is the activity's root content container, cast to
					// FrameLayout so margins can position the button over the game view.
					FrameLayout rootFrameLayout = (FrameLayout) activity.findViewById(android.R.id.content);
					floatingAdDrawable = new BitmapDrawable(activity.getResources(),
					        BitmapLoader.decodeAssetDefault(activity.getResources(), "b/video_game.png", ImageBytes.game));
					floatingAdImageView = addImageView(left, top, width, height, floatingAdDrawable, rootFrameLayout, activity);
					floatingAdImageView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// A tap opens a rewarded video under the placement name
							// "BubbleShooter".
							RewardedVideo.show(activity, "BubbleShooter");
							
						}
					});
					// Raised above the content frame's other children so the game view does not
					// cover it.
					floatingAdImageView.bringToFront();
				} else {
					floatingAdImageView.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	/**
	 * Posts only when the button exists and is not already GONE. The field is checked again on the
	 * UI thread because releaseVideoButton can null it between the post and the run.
	 */
	public static void hideVideoButton(final Activity activity) {
		if (floatingAdImageView != null && floatingAdImageView.getVisibility() != View.GONE) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (floatingAdImageView == null) {
						showFloatingAdButton(activity);
					}
					if (floatingAdImageView != null) {
						floatingAdImageView.setVisibility(View.GONE);
					}
				}
			});
		}
	}
	
	/**
	 * Detaches the shared button from the content frame, swallowing any failure there, and drops
	 * the reference so the next showFloatingAdButton builds a fresh one. The bitmap is recycled as
	 * well, so the old drawable must not be drawn again.
	 */
	public static void releaseVideoButton(final Activity activity) {
		if (floatingAdImageView != null) {
			try {
				FrameLayout rootFrameLayout = (FrameLayout) activity.findViewById(android.R.id.content);
				rootFrameLayout.removeView(floatingAdImageView);
			} catch (Exception e) {
				// Ignore
			}
			floatingAdImageView = null;
		}
		if (floatingAdDrawable != null && floatingAdDrawable.getBitmap() != null) {
			floatingAdDrawable.getBitmap().recycle();
		}
		floatingAdDrawable = null;
	}


	/**
	 * FIT_XY stretches the image to exactly width by height, and the margins place the view from
	 * the frame's top-left corner. A null image leaves the view empty, and a null root returns the
	 * view unattached.
	 */
	protected static ImageView addImageView(int marginLeft, int marginTop, int width, int height, BitmapDrawable image, FrameLayout rootLayout, Activity contextRef) {
		ImageView imageView = new ImageView(contextRef);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
		params.leftMargin = marginLeft;
		params.topMargin = marginTop;
		if (image != null) {
			imageView.setImageDrawable(image);
		}
		if (rootLayout != null) {
			rootLayout.addView(imageView, params);
		}
		return imageView;
	}

	@Override
	public final void draw(Canvas canvas, double zoomStep, int x, int y) {
		ScoreCounter scoreCounter = this.scoreCounter;

		// The score sprite moves down one 28-pixel row per counted row, scaled by zoomStep. With
		// rows 3 and zoomStep 1.5 it sits (3 * 28 - 28) * 1.5 = 84 below y, and 165 * 1.5 = 247.5
		// right of x.
		canvas.drawBitmap(scoreCounter.sprite.bitmap, (float) (165.0D * zoomStep + x), (float) ((scoreCounter.rows * 28 - 28) * zoomStep + y), null);

		// Every frame the launcher is reset to the current bubble's entry for the bubble mode. A
		// board with no level (640 up) has no launcher.
		if (this.launcher != null) {
			this.launcher.image = GameActivity.getBubbleMode() == 0 ? this.bubbleImages[this.currentIndex] : this.bubbleSprites[this.currentIndex];
		}

		// Screen's sprites are drawn after the score sprite, so they paint over it.
		super.draw(canvas, zoomStep, x, y);

	}
}
