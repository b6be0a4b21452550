/*
 * Stand-in for the StartApp SDK, which no registry serves here. There is no ad server: banners
 * stay empty and interstitials are not shown.
 */
package com.startapp.sdk.ads.banner;

import android.app.Activity;
import android.view.View;

public class Banner extends View {
    public Banner(Activity activity) {
        super(activity);
    }
}
