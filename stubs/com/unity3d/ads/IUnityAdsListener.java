// Stand-in for Unity Ads' IUnityAdsListener: the callbacks UnityAds reports to.
package com.unity3d.ads;

public interface IUnityAdsListener {
    void onUnityAdsReady(String zone);

    void onUnityAdsStart(String zone);

    void onUnityAdsFinish(String zone, UnityAds.FinishState state);

    void onUnityAdsError(UnityAds.UnityAdsError error, String message);
}
