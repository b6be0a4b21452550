/*
 * Wraps Unity Ads. The constructor initializes the SDK with the game id from MyApp, and showBanner
 * loads a 320x50 banner for the "Banner" placement. showInterstitial shows the "Interstitial"
 * placement only if the SDK already reports it ready. Either way the caller gets AdFinished: at
 * once when nothing is ready, or from the listener when the ad finishes or errors.
 */
package com.quavator.arcade2002.Ads;

import android.app.Activity;
import android.widget.LinearLayout;

import com.quavator.arcade2002.Application.MyApp;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

public class UnityAdsAd {

    /**
     * Passed to initialize; false keeps the SDK out of test mode.
     */
    private Boolean testMode = false;
    private String interstitialId = "Interstitial";
    String bannerId = "Banner";

    BannerView bottomBanner;

    Activity _context;

    public UnityAdsAd(Activity context) {
        _context = context;
        UnityAds.initialize(_context, MyApp.unityGameID, testMode);
    }

    public void showBanner(LinearLayout bannerLayout) {
        // A second call replaces this field's reference, while the earlier banner view stays in
        // whatever layout it was added to.
        bottomBanner = new BannerView(_context, bannerId, new UnityBannerSize(320, 50));
        bottomBanner.load();
        bannerLayout.addView(bottomBanner);
    }

    public void showInterstitial(AdFinished adFinished) {

        // A listener is added on every call and removed once it has run adFinished.
        IUnityAdsListener listener = new IUnityAdsListener() {

            @Override
            public void onUnityAdsReady(String s) {

            }

            @Override
            public void onUnityAdsStart(String s) {

            }

            @Override
            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                adFinished.onAdFinished();
                UnityAds.removeListener(this);
            }

            @Override
            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                adFinished.onAdFinished();
                UnityAds.removeListener(this);
            }
        };
        // Registered before show so the finish and error events of this show reach it.
        UnityAds.addListener(listener);

        // No load is requested here; readiness depends on the SDK having fetched this placement
        // since initialization.
        if (UnityAds.isReady(interstitialId)) {
            UnityAds.show(_context, interstitialId);
        } else {
            // Removed at once because no show happens, so no event would ever run and remove it.
            UnityAds.removeListener(listener);
            adFinished.onAdFinished();
        }
    }

    public interface AdFinished {
        void onAdFinished();
    }
}
