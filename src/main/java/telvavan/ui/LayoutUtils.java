/*
 * Adds children to a LinearLayout on the UI thread and spaces them with weight-1 Space views; in a
 * horizontal layout these split the leftover width equally. addImagesWithSpacing puts a spacer
 * before the first image and after each one, so two images give spacer, image, spacer, image,
 * spacer. addSpacer appends one more such gap.
 */
package telvavan.ui;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import java.util.ArrayList;

import telvavan.image.PulseAnimation;

public final class LayoutUtils {

    public static void addImagesWithSpacing(final Activity activity, final LinearLayout layout, final ArrayList<ImageView> views) {
        // Constant true, so every image gets its own endlessly repeating PulseAnimation.
        final boolean animate = true;
	    activity.runOnUiThread(new Runnable() {
	        @Override
	        public void run() {
	            Space spaceL = new Space(activity);
	            spaceL.setLayoutParams(LayoutParamsFactory.createWeightParams());
	            layout.addView(spaceL);
	            
	            for(int i=0; i< views.size(); i++) {
	                ImageView view = views.get(i);
	                // Any layout params the view already had are replaced by wrap-content ones.
	                view.setLayoutParams(LayoutParamsFactory.createWrapParams());
	                if (animate) {
	                    view.startAnimation(new PulseAnimation());
	                }
                    layout.addView(view);
	                
	                Space spaceR = new Space(activity);
	                spaceR.setLayoutParams(LayoutParamsFactory.createWeightParams());
	                layout.addView(spaceR);
	            }
	            
	            layout.invalidate();
	        }
	    });
	}

    // Add spacer to fill width of screen
    public static void addSpacer(final Activity activity, final LinearLayout layout) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Space spaceR = new Space(activity);
                spaceR.setLayoutParams(LayoutParamsFactory.createWeightParams());
                layout.addView(spaceR);
                layout.invalidate();
            }
        });
    }
}
