// Stand-in for the Facebook Audience Network SDK's ad listener (the callbacks f, h and m forward).
package com.facebook.ads;

public interface c_2 {
    void onError(a_2 ad, b_2 error);

    void onAdLoaded(a_2 ad);

    void onAdClicked(a_2 ad);

    void onLoggingImpression(a_2 ad);
}
