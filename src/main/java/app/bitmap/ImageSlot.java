/*
 * Holds a mutable bitmap, null until assigned, with the index given at construction.
 */
package app.bitmap;

import android.graphics.Bitmap;

public final class ImageSlot {
    public Bitmap bitmap;
    public int index;
    
    public ImageSlot(int newIndex) {
        this.index = newIndex;
    }
}
