/*
 * Stand-in for the StartApp SDK, which no registry serves here. There is no ad server: banners
 * stay empty and interstitials are not shown.
 */
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppSDK {
    public static void init(Context context, String appId, boolean returnAdsEnabled) {
    }
}
