/*
 * Counts the bubbles of each type on the board and picks a random type among those still present.
 * A type is an ImageSlot matched by reference against bubbleTypes. addBubble and removeBubble
 * change one count and the total, and saveState and restoreState carry both through a Bundle.
 */
package app.bitmap;

import android.os.Bundle;

import java.util.Random;

public final class BubbleManager {

	public int bubblesLeft;
	ImageSlot[] bubbleTypes;
	/**
	 * Parallel to bubbleTypes: counts[i] is the number of bubbles that use bubbleTypes[i].
	 */
	int[] counts;

	public BubbleManager(ImageSlot[] bubbleTypes) {

		this.bubbleTypes = bubbleTypes;
		this.counts = new int[bubbleTypes.length];
		this.bubblesLeft = 0;
	}

	public final void saveState(Bundle bundle) {
		// These keys must match the ones restoreState reads.
		bundle.putInt("BubbleManager-bubblesLeft", bubblesLeft);
		bundle.putIntArray("BubbleManager-countBubbles", counts);
	}

	public final void restoreState(Bundle bundle) {
		bubblesLeft = bundle.getInt("BubbleManager-bubblesLeft");
		counts = bundle.getIntArray("BubbleManager-countBubbles");
	}

	public final void addBubble(ImageSlot bubble) {
		// Matched by reference, not equals; a slot that is not in bubbleTypes changes nothing.
		int index = indexOf(bubble);
		if (index >= 0 && index < counts.length) {
			
		counts[index]++;
		bubblesLeft++;
		}
	}

	public final void removeBubble(ImageSlot bubble) {
				
		int index = indexOf(bubble);
		if (index >= 0 && index < counts.length) {
		
			counts[indexOf(bubble)]--;
			bubblesLeft--;

		}
	}

	// walks the types cyclically, counting only those still on the board, until the random target is reached
	public final int pickRandomIndex(Random random) {

		// nextInt() % length lies in -(length-1) to length-1, so negating gives 0 to length-1. The
		// loop returns the target-th type with a nonzero count, counting from 0 and wrapping
		// round. Example: counts {0,2,0,1} and target 1: type 1 brings the count to 0, type 3
		// brings it to 1, so 3 is returned. It needs at least one nonzero count to return.
		int i = -1, target = random.nextInt() % bubbleTypes.length;

		if (target < 0)
			target = -target;

		for (int count = -1; count != target;) {

			i++;
			if (i == bubbleTypes.length)
				i = 0;

			if (counts[i] != 0) {
				count++;
			}
		}

		return i;
	}

	private int indexOf(ImageSlot bubble) {
		int i;
		for (i = 0; i < bubbleTypes.length; i++) {
			if (bubbleTypes[i] == bubble)
				return i;
		}

		return -1;
	}
}
