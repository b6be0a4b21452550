/*
 * Shows a guide page packaged in the app's assets inside a WebView, and handles leaving the
 * screen. The back button and the system back key take the same path: a click sound, a loading
 * overlay, then an interstitial from the first ad network whose MyApp flag is set. The activity
 * finishes once that ad reports it is done. The overlay stays visible until the ad callback or the
 * fallback branch hides it.
 */
package com.quavator.arcade2002.Activities;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.quavator.arcade2002.Ads.AdmobAds;
import com.quavator.arcade2002.Ads.FbAds;
import com.quavator.arcade2002.Ads.StartAppAds;
import com.quavator.arcade2002.Ads.UnityAdsAd;
import com.quavator.arcade2002.Application.MyApp;
import com.quavator.arcade2002.CustomUtils;
import com.quavator.arcade2002.R;
import com.skydoves.elasticviews.ElasticButton;

public class Guide extends AppCompatActivity {
    ElasticButton btn_back;
    WebView guid_webview;
    AdmobAds admobAds;
    FbAds fbAds;
    UnityAdsAd unityAdsAd;
    StartAppAds startAppAds;
    RelativeLayout relative_loading;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        initialize_views();
        setClickListener();
        fill_webView();
    }
    /**
     * Does not call super, because show_interstial finishes the activity itself after any ad has
     * run.
     */
    @Override
    public void onBackPressed() {
        CustomUtils.soundEffect(this);
        startAnim();
        show_interstial();
    }

    private void initialize_views(){
        btn_back=findViewById(R.id.btn_back);
        guid_webview=findViewById(R.id.guid_webview);
        admobAds = new AdmobAds(this);
        fbAds = new FbAds(this);
        unityAdsAd = new UnityAdsAd(this);
        startAppAds = new StartAppAds(this);
        relative_loading=findViewById(R.id.relative_loading);
    }
    private void setClickListener(){
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomUtils.soundEffect(Guide.this);
                startAnim();
                show_interstial();
            }
        });
    }
    /**
     * Flags are checked in the order admob, facebook, unity, startApp, so only the first flag that
     * is set picks the network. The StartApp branch has no callback, so the activity finishes
     * first and the ad is shown afterwards. With no flag set, the activity simply finishes.
     */
    private void show_interstial() {
        if (MyApp.admob) {
            admobAds.showInterstitial(new AdmobAds.AdFinished() {
                @Override
                public void onAdFinished() {
                    stopAnim();
                   finish();
                }
            });
        } else if (MyApp.facebook) {
            fbAds.showInterstitial(new FbAds.AdFinished() {
                @Override
                public void onAdFinished() {
                    stopAnim();
                    finish();
                }
            });
        } else if (MyApp.unity) {
            unityAdsAd.showInterstitial(new UnityAdsAd.AdFinished() {
                @Override
                public void onAdFinished() {
                    stopAnim();
                    finish();
                }
            });
        } else if (MyApp.startApp) {
            stopAnim();
            finish();
            startAppAds.showInterstitial();
        } else {
            stopAnim();
            finish();
        }
    }
    /**
     * Covers the screen between the tap and the ad callback.
     */
    void startAnim(){
        relative_loading.setVisibility(View.VISIBLE);
    }
    void stopAnim(){
        relative_loading.setVisibility(View.GONE);
    }

    private void fill_webView() {
        guid_webview = findViewById(R.id.guid_webview);
        guid_webview.loadUrl("file:///android_asset/guide/guid_page.html");
    }
}
