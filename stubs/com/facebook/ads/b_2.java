// Stand-in for the Facebook Audience Network SDK's ad error, handed to c_2.onError.
package com.facebook.ads;

public final class b_2 {
    /** The error for a failed request or an ad shown before it was ready. */
    public static final b_2 e = new b_2();

    private b_2() {
    }
}
