// Stand-in for the Facebook Audience Network SDK's interstitial listener (h's callbacks).
package com.facebook.ads;

public interface i extends c_2 {
    void onInterstitialDisplayed(a_2 ad);

    void onInterstitialDismissed(a_2 ad);
}
