// Stand-in for the Facebook Audience Network SDK's ad adapter: what the controller b_2 loaded.
package com.facebook.ads.internal.b;

import com.facebook.ads.internal.h_2;

public class a_2 {
    /** The template this ad was loaded for. */
    public final h_2 c;

    public a_2(h_2 template) {
        this.c = template;
    }
}
