// Stand-in for the Facebook Audience Network SDK's banner view: a plain bar with the word "Ad".
package com.facebook.ads.internal.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.facebook.ads.internal.k.a_2;

public class b_2 extends TextView {
    private final a_2 viewabilityChecker = new a_2(this);

    public b_2(Context context) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.rgb(0x3b, 0x59, 0x98));
    }

    public a_2 getViewabilityChecker() {
        return viewabilityChecker;
    }
}
