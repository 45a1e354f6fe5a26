// Stand-in for Unity Ads' static API: every zone is ready once initialized; show reports the start
// and a completed finish to the listener. Nothing is fetched or played.
package com.unity3d.ads;

import android.app.Activity;

public final class UnityAds {
    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { NOT_INITIALIZED, INVALID_ARGUMENT, SHOW_ERROR }

    private static IUnityAdsListener listener;
    private static String gameId;

    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener, boolean testMode) {
        UnityAds.listener = listener;
        UnityAds.gameId = gameId;
        if (gameId == null || gameId.length() == 0) {
            listener.onUnityAdsError(UnityAdsError.INVALID_ARGUMENT, "no game id");
            UnityAds.gameId = null;
        }
    }

    public static boolean isReady(String zone) {
        return gameId != null && zone != null;
    }

    public static void show(Activity activity, String zone) {
        if (listener == null) return;
        if (!isReady(zone)) {
            listener.onUnityAdsError(UnityAdsError.NOT_INITIALIZED, zone);
            return;
        }
        listener.onUnityAdsStart(zone);
        listener.onUnityAdsFinish(zone, FinishState.COMPLETED);
    }
}
