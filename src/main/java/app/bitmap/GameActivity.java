/*
 * Builds a board from asset images, shows it full screen scaled to fit the view, and steps it on a
 * main-thread timer. Each image is loaded once as an original and given to the board as an
 * ImageSlot. When the view gets its size, every slot's bitmap is replaced by a copy scaled from
 * its original. Subclasses swap in another board through createBoard and step.
 */
package app.bitmap;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.util.ArrayList;

import telvavan.image.BitmapLoader;
import telvavan.image.ImageScaler;

/**
 * Hosts the puzzle board: draws it scaled to the screen over the background and runs its
 * compressor on a timer until the game is over.
 */
public class GameActivity extends Activity {
	private static int bubbleMode = 0;
	/**
	 * Unscaled bitmaps, index-aligned with slots: scale rebuilds slot i from originals.get(i), so
	 * slot() must add to both lists together.
	 */
	private final ArrayList<Bitmap> originals = new ArrayList<Bitmap>();
	private final ArrayList<ImageSlot> slots = new ArrayList<ImageSlot>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	protected Screen board;
	protected SoundPlayer sounds;
	protected long delay = 10000;
	private View view;
	private double zoom = 1.0D;
	private int offsetX, offsetY;

	/**
	 * Runs on the main thread, as onDraw does; it reposts only while step() returns true, but
	 * invalidates either way so the final state is drawn.
	 */
	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			if (step()) {
				handler.postDelayed(this, delay);
			}
			view.invalidate();
		}
	};

	/** 0 draws the plain bubble images. */
	public static int getBubbleMode() {
		return bubbleMode;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		sounds = new SoundPlayer(this);
		// Resets the shared flag before the board is built; GameOptions.step ends its timer once
		// the flag is set.
		BubbleGame.finished = false;
		// sounds must exist first, since createBoard passes it to the board.
		board = createBoard(new BitmapDrawable(getResources(), load("launcher")));
		view = new View(this) {
			@Override
			protected void onSizeChanged(int w, int h, int oldw, int oldh) {
				scale(w, h);
			}

			@Override
			protected void onDraw(Canvas canvas) {
				board.draw(canvas, zoom, offsetX, offsetY);
			}
		};
		view.setBackground(new BitmapDrawable(getResources(), load("background")));
		setContentView(view);
		handler.postDelayed(tick, delay);
	}

	/** The board for the stored level; the video button of the last board hides. */
	protected Screen createBoard(Drawable launcher) {
		BubbleGame.hideVideoButton(this);
		LevelData levelData = new LevelData(this, getSharedPreferences("frozenbubble", MODE_PRIVATE).getInt("level", 0));
		return new BubbleGame(slot("next"), slots("bubble_"), slots("bubble_cb_"), slots("frozen_"), slots("blink_"), slot("target"),
		        slot("arrow"), slot("aim"), slot("hurry"), slot("penguin"), slot("compressor"), slot("compressor_body"), launcher,
		        sounds, levelData, this);
	}

	/** One timer step; false once the game is over. */
	protected boolean step() {
		BubbleGame game = (BubbleGame) board;
		game.updateBubbles();
		return !game.gameOverFlag;
	}

	private Bitmap load(String name) {
		return BitmapLoader.decodeAssetDefault(getResources(), "b/" + name + ".png", ImageBytes.game);
	}

	protected final ImageSlot slot(String name) {
		ImageSlot slot = new ImageSlot(slots.size());
		slot.bitmap = load(name);
		originals.add(slot.bitmap);
		slots.add(slot);
		return slot;
	}

	protected final ImageSlot[] slots(String prefix) {
		// Eight colours, prefix0 to prefix7, each its own slot.
		ImageSlot[] colours = new ImageSlot[8];
		for (int i = 0; i < colours.length; i++) {
			colours[i] = slot(prefix + i);
		}
		return colours;
	}

	/** Fits the 320 x 480 play field (board x 160 to 480) to the view and scales every image to it. */
	private void scale(int width, int height) {
		ImageScaler fit = new ImageScaler(320, 480, width, height);
		zoom = fit.scale;
		// With zoom 2, offsetX is fit.offsetX minus 320, so board x 160 (160 × 2 + offsetX) lands
		// exactly at fit.offsetX.
		offsetX = (int) (fit.offsetX - 160 * zoom);
		offsetY = (int) fit.offsetY;
		for (int i = 0; i < slots.size(); i++) {
			Bitmap original = originals.get(i);
			// Scaled from the original rather than the current bitmap, so repeated size changes
			// don't compound; sizes are clamped to 1 because createScaledBitmap rejects zero.
			slots.get(i).bitmap = Bitmap.createScaledBitmap(original, Math.max(1, (int) (original.getWidth() * zoom)),
			        Math.max(1, (int) (original.getHeight() * zoom)), true);
		}
	}

	@Override
	protected void onDestroy() {
		// Drops a pending tick so step() isn't run for a destroyed activity.
		handler.removeCallbacks(tick);
		BubbleGame.releaseVideoButton(this);
		sounds.release();
		super.onDestroy();
	}
}
