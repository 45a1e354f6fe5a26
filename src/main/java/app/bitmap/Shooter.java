package app.bitmap;

import android.graphics.Rect;

import java.util.Random;

/**
 * The player's figure beside the launcher. Its state tells how the round stands: 4 won, 5 lost.
 */
public final class Shooter extends Overlay {
	int state;

	public Shooter(ImageSlot image, Random random) {
		super(new Rect(361, 436, 418, 481), image);
	}

	public void setState(int state) {
		this.state = state;
	}
}
