// Stand-in for the Facebook Audience Network SDK's event logger that j creates for its context.
package com.facebook.ads.internal.d;

import android.content.Context;

public class b_2 {
    public b_2(Context context) {
    }
}
