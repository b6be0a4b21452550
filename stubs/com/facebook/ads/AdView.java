/*
 * Stand-in for the Audience Network SDK, whose served build loads its core at run time and never
 * answers under Robolectric. There is no ad server: each load reports no fill through onError.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** An empty banner: it has no listener to tell, and its load finds no ad. */
public class AdView extends View implements Ad {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
    }
}
