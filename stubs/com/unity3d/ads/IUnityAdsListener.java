/*
 * Stand-in for Unity Ads, which no registry serves here. There is no ad server: no placement is
 * ever ready, and a show without an ad ends in an error for the listeners.
 */
package com.unity3d.ads;

public interface IUnityAdsListener {
    void onUnityAdsReady(String placementId);

    void onUnityAdsStart(String placementId);

    void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState);

    void onUnityAdsError(UnityAds.UnityAdsError error, String message);
}
