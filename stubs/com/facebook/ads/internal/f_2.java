// Stand-in for the Facebook Audience Network SDK's ad product kind, passed to the controller b_2.
package com.facebook.ads.internal;

public enum f_2 {
    ADS
}
