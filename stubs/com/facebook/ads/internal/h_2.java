// Stand-in for the Facebook Audience Network SDK's ad template, passed to the controller b_2.
package com.facebook.ads.internal;

public enum h_2 {
    BANNER, INTERSTITIAL, REWARDED_VIDEO
}
