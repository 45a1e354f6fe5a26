/*
 * Runs the arcade board with the inherited timer every 40 ms. A step ends the timer once the
 * shared finished flag is set, or calls onWin and ends it when no bubble is left.
 */
package app.bitmap;

import android.graphics.drawable.Drawable;

import app.game.GameScreen;
import app.game.Level;

/**
 * Hosts the arcade board: the bubbles sink every frame; a board with no bubble left is won.
 */
public class GameOptions extends GameActivity {

	public static int getMode() {
		return getBubbleMode();
	}

	{
		// The instance initializer runs before onCreate, so the first postDelayed already uses 40
		// ms.
		delay = 40;
	}

	@Override
	protected Screen createBoard(Drawable launcher) {
		GameScreen.hideArcadeButton(this);
		Level level = new Level(this, getSharedPreferences("frozenbubble_arcade", MODE_PRIVATE).getInt("level", 0));
		return new GameScreen(slot("next"), slots("bubble_"), slots("bubble_cb_"), slots("frozen_"), slots("blink_"), slot("target"),
		        slot("win"), slot("lose"), slot("hurry"), slot("penguin"), slot("cursor"), slot("cursor_2"), launcher, sounds, level, this);
	}

	@Override
	protected boolean step() {
		GameScreen game = (GameScreen) board;
		game.update();
		if (BubbleGame.finished) {
			return false;
		}
		if (game.bubbleManager.bubblesLeft == 0) {
			game.onWin();
			return false;
		}
		return true;
	}

	@Override
	protected void onDestroy() {
		GameScreen.removeArcadeButton(this);
		super.onDestroy();
	}
}
