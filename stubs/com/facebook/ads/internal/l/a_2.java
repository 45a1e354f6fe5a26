// Stand-in for the Facebook Audience Network SDK's placement type, passed to the controller b_2.
package com.facebook.ads.internal.l;

public enum a_2 {
    BANNER, INTERSTITIAL, REWARDED_VIDEO
}
