/*
 * Shows the entries of the application-wide MyApp.mArrayList in a vertical RecyclerView and asks
 * Google Play for an in-app review as soon as the screen opens. The on-screen back button and the
 * system back key share one exit path: play a sound, show the loading overlay, then call
 * show_interstial, which picks one ad network from the MyApp flags and closes the screen once that
 * ad reports it is done. initialize_views must run before setClickListener and before any exit,
 * because those use the views and ad helpers it assigns.
 */
package com.quavator.arcade2002.Activities;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;
import com.quavator.arcade2002.Adapter.RecyclerAdapter;
import com.quavator.arcade2002.Ads.AdmobAds;
import com.quavator.arcade2002.Ads.FbAds;
import com.quavator.arcade2002.Ads.StartAppAds;
import com.quavator.arcade2002.Ads.UnityAdsAd;
import com.quavator.arcade2002.Application.MyApp;
import com.quavator.arcade2002.CustomUtils;
import com.quavator.arcade2002.R;
import com.skydoves.elasticviews.ElasticButton;

public class MoreGames extends AppCompatActivity {

    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;

    AdmobAds admobAds;
    FbAds fbAds;
    UnityAdsAd unityAdsAd;
    StartAppAds startAppAds;
    ElasticButton btn_back;
    RelativeLayout relative_loading;

    /**
     * Both are filled in by activateReviewInfo; reviewInfo stays null until a review request
     * succeeds.
     */
    ReviewManager manager;
    ReviewInfo reviewInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_games);
        initialize_views();
        // Runs on every onCreate, so each visit starts a new review request; Play decides whether
        // the dialog actually appears.
        activateReviewInfo();
        setClickListener();
    }

    @Override
    public void onBackPressed() {
        CustomUtils.soundEffect(this);
        startAnim();
        show_interstial();
    }

    private void initialize_views() {
        btn_back = findViewById(R.id.btn_back);
        relative_loading = findViewById(R.id.relative_loading);
        admobAds = new AdmobAds(this);
        fbAds = new FbAds(this);
        unityAdsAd = new UnityAdsAd(this);
        startAppAds = new StartAppAds(this);
        mRecyclerView =  findViewById(R.id.mrecyclerView);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        // The adapter reads the shared MyApp.mArrayList directly rather than data passed to this
        // activity.
        mAdapter = new RecyclerAdapter(MyApp.mArrayList, this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void setClickListener() {
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomUtils.soundEffect(MoreGames.this);
                startAnim();
                show_interstial();
            }
        });
    }

    private void show_interstial() {
        // Only the first true flag, in the order admob, facebook, unity, startApp, is used; with
        // both facebook and unity set, only fbAds is asked. For the first three networks the
        // overlay stays up and the activity stays open until the AdFinished callback runs.
        if (MyApp.admob) {
            admobAds.showInterstitial(new AdmobAds.AdFinished(){
                @Override
                public void onAdFinished() {
                    stopAnim();
                    finish();
                }
            });
        } else if (MyApp.facebook) {
            fbAds.showInterstitial(new FbAds.AdFinished(){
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
            // This branch finishes first and then calls startAppAds.showInterstitial, with no
            // completion callback.
            stopAnim();
            finish();
            startAppAds.showInterstitial();
        } else {
            // With no network flag set, the screen closes at once.
            stopAnim();
            finish();
        }
    }

    void startAnim() {
        relative_loading.setVisibility(View.VISIBLE);
    }

    void stopAnim() {
        relative_loading.setVisibility(View.GONE);
    }

    private void activateReviewInfo() {
        manager = ReviewManagerFactory.create(this);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        // On failure reviewInfo stays null, so startReviewFlow is never reached.
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                reviewInfo = task.getResult();
                // The review info is only available once the request completes.
                startReviewFlow();
            }
        });
    }

    private void startReviewFlow() {
        if (reviewInfo != null) {
            Task<Void> flow = manager.launchReviewFlow(this, reviewInfo);
            flow.addOnCompleteListener(task -> {
                // Nothing to do once the review flow has finished.
            });
        }
    }
}
