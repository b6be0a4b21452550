/*
 * Wraps Google Mobile Ads for one Activity. The constructor starts SDK initialization, and each
 * show method builds a fresh AdRequest with the ad unit id read from MyApp at call time, so ids
 * replaced by MyApp's remote JSON apply to later calls. The banner is sized from the screen width,
 * and the interstitial is loaded and shown in one step. The caller learns through AdFinished when
 * the interstitial is over or could not load or show. The native ad is handed to a TemplateView
 * once it loads.
 */
package com.quavator.arcade2002.Ads;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.quavator.arcade2002.Application.MyApp;

public class AdmobAds {
    /**
     * Must be an Activity, not just a Context, because getAdSize needs its window manager and the
     * interstitial is shown on it.
     */
    Activity _context;
    /**
     * Holds the interstitial only between its load and its display; it is set back to null once
     * shown or when loading fails.
     */
    InterstitialAd mInterstitialAd;

    public AdmobAds(Activity context) {
        _context = context;
        // The completion listener is empty, so the show methods do not wait for initialization to
        // finish.
        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {

            }
        });
    }

    public void showBanner(LinearLayout bannerLayout) {
        // A new AdView is created and added on every call, so two calls on the same layout add two
        // banners.
        AdView adView = new AdView(_context);
        adView.setAdSize(getAdSize());
        adView.setAdUnitId(MyApp.bannerAdmob);
        bannerLayout.addView(adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        Display display = _context.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts the screen width from pixels to density-independent pixels, which the adaptive
        // size expects; for example 1080 px at density 2.625 gives 411.
        int adWidth = (int) (widthPixels / density);

        // The SDK picks the banner height for the current orientation from that width.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(_context, adWidth);
    }

    public void showInterstitial(AdFinished adFinished) {
        AdRequest adRequest = new AdRequest.Builder().build();

        // Loading starts here and showing happens in the load callback, so each call fetches its
        // own ad, with nothing prefetched between calls.
        InterstitialAd.load(_context, MyApp.interstitialAdmob, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        mInterstitialAd.show(_context);
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Both dismissal and a failure to show end in onAdFinished, so the
                                // caller resumes either way.
                                adFinished.onAdFinished();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                adFinished.onAdFinished();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Cleared once the ad is on screen; the next call loads a new ad
                                // anyway.
                                mInterstitialAd = null;
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // A load failure still calls onAdFinished, so the caller's flow goes on
                        // without an ad.
                        mInterstitialAd = null;
                        adFinished.onAdFinished();
                    }
                });
    }

    public void showNativeAds(TemplateView template) {
        // Each call sends one request, and the template is filled only when a native ad loads.
        AdLoader adLoader = new AdLoader.Builder(_context, MyApp.nativeAdmob)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAds) {
                        template.setNativeAd(nativeAds);
                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Called once an interstitial attempt ends, whether the ad was dismissed, failed to show or
     * failed to load.
     */
    public interface AdFinished {
        void onAdFinished();
    }
}
