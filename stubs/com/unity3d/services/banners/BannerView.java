/*
 * Stand-in for Unity Ads, which no registry serves here. There is no ad server: no placement is
 * ever ready, and a show without an ad ends in an error for the listeners.
 */
package com.unity3d.services.banners;

import android.app.Activity;
import android.view.View;

/** An empty banner: it has no listener to tell, and its load finds no ad. */
public class BannerView extends View {
    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
    }

    public void load() {
    }
}
