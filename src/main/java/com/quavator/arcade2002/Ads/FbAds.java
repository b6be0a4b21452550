/*
 * Wraps Audience Network ads. The constructor initializes the SDK, and showBanner adds a fixed
 * 50-high banner to a layout and loads it. showInterstitial creates an interstitial, loads it and
 * shows it as soon as it loads. Placement ids are read from MyApp on each call, and the caller
 * learns through AdFinished when the interstitial is dismissed or reports an error.
 */
package com.quavator.arcade2002.Ads;

import android.content.Context;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.quavator.arcade2002.Application.MyApp;

public class FbAds {
    Context _context;

    public FbAds(Context context) {
        _context = context;
        AudienceNetworkAds.initialize(context);
    }

    public void showBanner(LinearLayout bannerLayout) {
        AdView adView = new AdView(_context, MyApp.bannerFacebook, AdSize.BANNER_HEIGHT_50);
        bannerLayout.addView(adView);
        adView.loadAd();
    }

    public void showInterstitial(AdFinished adFinished) {
        // A fresh interstitial is made on every call; it is final so the listener can show it once
        // loaded.
        final InterstitialAd interstitialAd = new InterstitialAd(_context, MyApp.interstitialFacebook);

        InterstitialAdListener adListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                adFinished.onAdFinished();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // A load or display error still calls onAdFinished, so the caller continues
                // without an ad.
                adFinished.onAdFinished();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        // The listener goes in through the load config, so it is attached before any callback for
        // this load can fire.
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(adListener)
                        .build());
    }

    public interface AdFinished {
        void onAdFinished();
    }
}
