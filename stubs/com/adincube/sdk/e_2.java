// Stand-in for the AdinCube SDK's banner view (obfuscated name): its loader a loads at once (i())
// once an app key is set, and reports loaded (j()).
package com.adincube.sdk;

import android.content.Context;
import android.widget.FrameLayout;

import com.adincube.sdk.a_2.a_3.a_4;

public final class e_2 extends FrameLayout {
    public final Loader a = new Loader();
    private boolean autoDestroyOnDetach = true;

    public e_2(Context context, a_4 size) {
        super(context);
        setMinimumHeight((int) (size.height * context.getResources().getDisplayMetrics().density));
    }

    public void setAutoDestroyOnDetach(boolean autoDestroy) {
        this.autoDestroyOnDetach = autoDestroy;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (autoDestroyOnDetach) a.loaded = false;
    }

    public static final class Loader {
        boolean loaded;

        public void i() {
            loaded = com.adincube.sdk.l.e_2.appKey != null;
        }

        public boolean j() {
            return loaded;
        }
    }
}
