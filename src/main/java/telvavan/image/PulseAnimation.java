/*
 * Scales a view between 95% and full size over 1.5 seconds, reversing each time and repeating
 * forever.
 */
package telvavan.image;

import android.view.animation.ScaleAnimation;

public final class PulseAnimation extends ScaleAnimation {

    public PulseAnimation() {
        super (0.95f,1.0f,0.95f, 1.0f);
        this.setDuration(1500);
        this.setRepeatMode(ScaleAnimation.REVERSE);
        this.setRepeatCount(ScaleAnimation.INFINITE);
    }
}
