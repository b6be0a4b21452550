/*
 * Stand-in for the Audience Network SDK, whose served build loads its core at run time and never
 * answers under Robolectric. There is no ad server: each load reports no fill through onError.
 */
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
