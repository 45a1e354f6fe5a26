// Stand-in for the Facebook Audience Network SDK's viewability checker of a banner's view.
package com.facebook.ads.internal.k;

import android.graphics.Rect;
import android.view.View;

public class a_2 {
    private final View view;

    public a_2(View view) {
        this.view = view;
    }

    /** Whether some of the view is on screen now. */
    public boolean a() {
        return view.isShown() && view.getGlobalVisibleRect(new Rect());
    }
}
