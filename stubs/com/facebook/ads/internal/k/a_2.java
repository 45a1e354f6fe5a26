// Stand-in for the Facebook Audience Network SDK's viewability checker of a banner's view.
package com.facebook.ads.internal.k;

import android.view.View;

public class a_2 {
    public a_2(View view) {
    }
}
