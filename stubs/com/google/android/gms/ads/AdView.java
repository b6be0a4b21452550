/*
 * Stand-in for the AdMob SDK, which no registry serves here. There is no ad server: nothing loads,
 * and each load that has a failure callback reports the failure through it.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** An empty banner: it takes its size and unit id, and its load finds no ad. */
public class AdView extends View {
    private AdSize adSize;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest adRequest) {
    }
}
