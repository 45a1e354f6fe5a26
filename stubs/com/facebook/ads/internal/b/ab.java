// Stand-in for the Facebook Audience Network SDK's rewarded-video adapter.
package com.facebook.ads.internal.b;

import com.facebook.ads.internal.h_2;
import com.facebook.ads.l;

public class ab extends a_2 {
    public ab(h_2 template) {
        super(template);
    }

    /** Takes the reward data m was given. */
    public void a(l rewardData) {
    }
}
