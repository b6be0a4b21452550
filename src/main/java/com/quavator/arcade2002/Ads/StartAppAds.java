package com.quavator.arcade2002.Ads;

import android.app.Activity;
import android.widget.LinearLayout;

import com.quavator.arcade2002.Application.MyApp;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

/**
 * StartApp banner and interstitial. The interstitial has no completion callback, so callers
 * move on before it shows.
 */
public class StartAppAds {
    Activity _context;

    public StartAppAds(Activity context) {
        _context = context;
        StartAppSDK.init(_context, MyApp.startAppId, false);
    }

    public void showBanner(LinearLayout bannerLayout) {
        // The banner loads its ad itself once it is added to the layout.
        bannerLayout.addView(new Banner(_context));
    }

    public void showInterstitial() {
        StartAppAd.showAd(_context);
    }
}
