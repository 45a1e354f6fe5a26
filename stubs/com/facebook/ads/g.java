// Stand-in for the Facebook Audience Network SDK's cache flags for an interstitial load.
package com.facebook.ads;

public enum g {
    NONE
}
