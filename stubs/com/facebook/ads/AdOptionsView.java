/*
 * Stand-in for the Audience Network SDK, whose served build loads its core at run time and never
 * answers under Robolectric. There is no ad server: each load reports no fill through onError.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

public class AdOptionsView extends LinearLayout {
    public AdOptionsView(Context context, NativeAd nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
    }
}
