/*
 * Hub screen with five buttons: share a text, open the rate-us link, open the MoreGames list, open
 * the MyApp.anything link, and start the MAME4droid emulator. On creation it shows a banner from
 * the one ad network chosen by the MyApp flags, plus a native ad for AdMob or Facebook. Starting
 * the emulator and pressing back both go through show_interstial, which keeps the loading overlay
 * up until that network's interstitial reports it is done and then opens the next activity; back
 * leads to MainActivity. For Facebook the native ad loads asynchronously in showNativeAds and is
 * drawn by inflateAd once its listener reports success.
 */
package com.quavator.arcade2002.Activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.quavator.arcade2002.Ads.AdmobAds;
import com.quavator.arcade2002.Ads.FbAds;
import com.quavator.arcade2002.Ads.StartAppAds;
import com.quavator.arcade2002.Ads.UnityAdsAd;
import com.quavator.arcade2002.Application.MyApp;
import com.quavator.arcade2002.CustomUtils;
import com.quavator.arcade2002.R;
import com.seleuco.mame4droid.MAME4droid;
import com.skydoves.elasticviews.ElasticButton;

import java.util.ArrayList;
import java.util.List;

public class SecondActivity extends AppCompatActivity {

    LinearLayout linear2;

    AdmobAds admobAds;
    FbAds fbAds;
    UnityAdsAd unityAdsAd;
    StartAppAds startAppAds;
    ElasticButton btn_share, btn_rateUs, btn_moreGames, btn_anything, btn_letsPlay;
    /**
     * Loading overlay that startAnim and stopAnim toggle while an interstitial is pending.
     */
    RelativeLayout relative_loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second);
        initialize_views();
        show_bannerNative();
        setClickListener();
    }

    @Override
    public void onBackPressed() {
        CustomUtils.soundEffect(this);
        startAnim();
        show_interstial(MainActivity.class);
    }

    private void initialize_views() {
        btn_share = findViewById(R.id.btn_share);
        btn_rateUs = findViewById(R.id.btn_rateUs);
        btn_moreGames = findViewById(R.id.btn_moreGames);
        btn_anything = findViewById(R.id.btn_anything);
        btn_letsPlay = findViewById(R.id.btn_letsPlay);

        admobAds = new AdmobAds(this);
        fbAds = new FbAds(this);
        unityAdsAd = new UnityAdsAd(this);
        startAppAds = new StartAppAds(this);
        linear2 = findViewById(R.id.linear2);
        relative_loading = findViewById(R.id.relative_loading);
    }

    private void setClickListener() {

        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomUtils.soundEffect(SecondActivity.this);
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // The share text is the string resource followed directly by MyApp.share, with no
                // separator added here.
                sendIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.text_btn_share) + MyApp.share);
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
            }
        });

        btn_rateUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomUtils.soundEffect(SecondActivity.this);
                // The link is opened with ACTION_VIEW, so the system picks the app that handles
                // it; startActivity throws ActivityNotFoundException if no app can.
                Uri uri = Uri.parse(MyApp.rateus);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });

        btn_moreGames.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomUtils.soundEffect(SecondActivity.this);
                // MoreGames opens directly, without an interstitial or the loading overlay.
                Intent intent = new Intent(SecondActivity.this, MoreGames.class);
                startActivity(intent);
            }
        });

        btn_anything.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomUtils.soundEffect(SecondActivity.this);
                Uri uri = Uri.parse(MyApp.anything);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });

        btn_letsPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomUtils.soundEffect(SecondActivity.this);
                startAnim();
                show_interstial(MAME4droid.class);
            }
        });
    }

    private void show_bannerNative(){
        // Uses the same flag order as show_interstial, so the first true of admob, facebook,
        // unity, startApp wins. Only AdMob and Facebook also get a native ad, each making its
        // container visible before filling it; with no flag set nothing is shown.
        if (MyApp.admob) {
            admobAds.showBanner(linear2);
            findViewById(R.id.my_template).setVisibility(View.VISIBLE);
            admobAds.showNativeAds(findViewById(R.id.my_template));
        } else if (MyApp.facebook) {
            fbAds.showBanner(linear2);
            findViewById(R.id.ScrollView_native_fan).setVisibility(View.VISIBLE);
            showNativeAds();
        } else if (MyApp.unity) {
            unityAdsAd.showBanner(linear2);
        }
        else if (MyApp.startApp) {
            startAppAds.showBanner(linear2);
        }
    }

    /**
     * nextActivity is opened through the private startActivity(Class) overload below; for the
     * first three networks this waits for the AdFinished callback, so the overlay stays visible
     * until then.
     */
    private void show_interstial(Class nextActivity) {
        if (MyApp.admob) {
            admobAds.showInterstitial(new AdmobAds.AdFinished(){
                @Override
                public void onAdFinished() {
                    stopAnim();
                    startActivity(nextActivity);
                }
            });
        } else if (MyApp.facebook) {
            fbAds.showInterstitial(new FbAds.AdFinished(){
                @Override
                public void onAdFinished() {
                    stopAnim();
                    startActivity(nextActivity);
                }
            });
        } else if (MyApp.unity) {
            unityAdsAd.showInterstitial(new UnityAdsAd.AdFinished() {
                @Override
                public void onAdFinished() {
                    stopAnim();
                    startActivity(nextActivity);
                }
            });
        } else if (MyApp.startApp) {
            // The next activity is started before startAppAds.showInterstitial, which takes no
            // completion callback.
            stopAnim();
            startActivity(nextActivity);
            startAppAds.showInterstitial();
        } else {
            stopAnim();
            startActivity(nextActivity);
        }
    }

    /**
     * Overloads Activity.startActivity by parameter type: calls with an Intent still reach the
     * framework method, while a Class is wrapped in an explicit Intent from this activity.
     */
    private void startActivity(Class nextActivity) {
        startActivity(new Intent(SecondActivity.this, nextActivity));
    }

    void startAnim() {
        relative_loading.setVisibility(View.VISIBLE);
    }

    void stopAnim() {
        relative_loading.setVisibility(View.GONE);
    }

    public void showNativeAds(){
        // MyApp.nativeFacebook is passed as the placement ID to the Facebook NativeAd constructor.
        NativeAd nativeAd = new NativeAd(this, MyApp.nativeFacebook);
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Only the ad this listener was built for is inflated; since onError is empty, a
                // failed load leaves the container empty.
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                inflateAd(nativeAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };

        // Loading is asynchronous; inflateAd runs later from onAdLoaded, not from this method.
        nativeAd.loadAd(
                nativeAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }

    public void inflateAd(NativeAd nativeAd) {
        // Clears any earlier view registration of this ad before its views are registered again at
        // the end of the method.
        nativeAd.unregisterView();

        // Add the Ad view into the ad container.
        NativeAdLayout nativeAdLayout = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(SecondActivity.this);

        // Inflate the Ad view.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(adView);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        // Index 0 places the AdChoices control first in its container, which is emptied just
        // before.
        AdOptionsView adOptionsView = new AdOptionsView(SecondActivity.this, nativeAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE, so a missing call to action still keeps its space in the
        // layout.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // The body text is left out of this list, so taps on it do not count as ad clicks;
        // registerViewForInteraction below ties impressions and clicks to adView, with media drawn
        // into nativeAdMedia and the icon into nativeAdIcon.
        clickableViews.add(nativeAdIcon);
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdMedia);
        clickableViews.add(nativeAdSocialContext);
        clickableViews.add(sponsoredLabel);
        clickableViews.add(nativeAdCallToAction);

        // Register the clickable views for interaction.
        nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }
}
