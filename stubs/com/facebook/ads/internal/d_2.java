// Stand-in for the Facebook Audience Network SDK's internal error, which c_2.a(d_2) receives.
package com.facebook.ads.internal;

import com.facebook.ads.b_2;

public final class d_2 {
    private final b_2 error;

    public d_2(b_2 error) {
        this.error = error;
    }

    /** The public error the ad hands on to its listener. */
    public b_2 a() {
        return error;
    }
}
