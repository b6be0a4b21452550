/*
 * Stand-in for the AdMob SDK, which no registry serves here. There is no ad server: nothing loads,
 * and each load that has a failure callback reports the failure through it.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** An empty banner: its load finds no ad. */
public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest adRequest) {
    }
}
