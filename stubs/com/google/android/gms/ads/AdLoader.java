/*
 * Stand-in for the AdMob SDK, which no registry serves here. There is no ad server: nothing loads,
 * and each load that has a failure callback reports the failure through it.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

/** Loads no native ad; the listener is never called, as with a real load that fails. */
public class AdLoader {
    public void loadAd(AdRequest adRequest) {
    }

    public static class Builder {
        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader();
        }
    }
}
