/*
 * Runs the main menu, which gates the game behind a rom file that must first be downloaded into
 * the app's external files folder. onCreate asks for storage permission, builds the ad wrappers
 * and the banner or native ads, and paints the start button as play or download depending on
 * whether the rom exists. It also shows an optional promo dialog and registers a receiver for
 * finished downloads. Tapping start either enqueues the rom download, whose progress a background
 * thread polls into the progress bar, or shows an interstitial and opens SecondActivity; the guide
 * button always takes the interstitial path. The isCompleted flag and downloadId are shared by the
 * click handlers, checkRomIfExists and the receiver.
 */
package com.quavator.arcade2002.Activities;

import android.Manifest;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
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
import com.skydoves.elasticviews.ElasticButton;
import com.skydoves.elasticviews.ElasticImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {
    LinearLayout linearLayout;
    ElasticButton btn_start;
    ElasticButton btn_guide;
    RelativeLayout relative_download;
    ProgressBar progress_download;
    TextView text_percent;
    TextView text_wait;
    RelativeLayout relative_loading;
    /**
     * Id returned by DownloadManager.enqueue for the current rom download. The polling thread
     * queries by it, and the receiver ignores broadcasts for any other id.
     */
    long downloadId;
    AdmobAds admobAds;
    FbAds fbAds;
    StartAppAds startAppAds;
    UnityAdsAd unityAdsAd;
    File sdCardRoot;
    /**
     * Request code sent with the storage permission request and matched in
     * onRequestPermissionsResult.
     */
    private int STRORAGE_PERMISSION_CODE = 1;
    /**
     * False only while a download started here is in progress. It blocks the start button and
     * makes checkRomIfExists report the rom as missing.
     */
    boolean isCompleted = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Permission is checked before the views are set up; if the user refuses,
        // onRequestPermissionsResult or the rationale dialog ends the app.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            requestStoragePermission();
        }
        initialize_views();
        show_bannerNative();
        setClickListener();
        // Called only for its effect on the start button and the download panel; the check runs
        // again when start is tapped.
        checkRomIfExists();
        show_popUp();
        // Registered here and unregistered in onDestroy, so finished downloads are heard only
        // while this activity exists.
        registerReceiver(onDownloadComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(onDownloadComplete);
    }

    private void initialize_views() {
        // checkRomIfExists looks for MyApp.nameRoom in this folder, and startDownloadGame saves
        // into the same "roms" folder under the last path segment of MyApp.urlRoom. The two names
        // must match for a finished download to be recognised.
        sdCardRoot = getExternalFilesDir("roms");
        linearLayout = findViewById(R.id.linearBanner);
        btn_start = findViewById(R.id.btn_start);
        isCompleted = true;
        btn_guide = findViewById(R.id.btn_guide);
        relative_download=findViewById(R.id.relative_download);
        progress_download=findViewById(R.id.progress_download);
        text_percent=findViewById(R.id.text_percent);
        text_wait=findViewById(R.id.text_wait);
        relative_loading=findViewById(R.id.relative_loading);
        admobAds = new AdmobAds(this);
        fbAds = new FbAds(this);
        startAppAds = new StartAppAds(this);
        unityAdsAd = new UnityAdsAd(this);
    }

    private void setClickListener() {
        btn_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A second tap during a download would enqueue another request and overwrite
                // downloadId, so taps are refused until the receiver resets the flag.
                if (!isCompleted) {
                    Toast.makeText(MainActivity.this, "Please wait until the download is complete", Toast.LENGTH_LONG).show();
                    return;
                }
                CustomUtils.soundEffect(MainActivity.this);
                startAnim();
                show_interstial(SecondActivity.class, 1);
            }
        });
        btn_guide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomUtils.soundEffect(MainActivity.this);
                startAnim();
                show_interstial(Guide.class, 2);
            }
        });
    }

    /**
     * Only the first enabled network is used. Admob and facebook also reveal their native ad
     * container, unity and startApp show only a banner, and with no flag set nothing is shown.
     */
    private void show_bannerNative() {
        if (MyApp.admob) {
            admobAds.showBanner(linearLayout);
            findViewById(R.id.my_template).setVisibility(View.VISIBLE);
            admobAds.showNativeAds(findViewById(R.id.my_template));
        } else if (MyApp.facebook) {
            fbAds.showBanner(linearLayout);
            findViewById(R.id.ScrollView_native_fan).setVisibility(View.VISIBLE);
            showNativeAds();
        } else if (MyApp.unity) {
            unityAdsAd.showBanner(linearLayout);
        } else if (MyApp.startApp) {
            startAppAds.showBanner(linearLayout);
        }
    }

    /**
     * screenId 1 is the game and 2 is the guide. When the game is chosen and the rom is missing,
     * no ad is shown: the download starts instead, and the user must tap start again once it
     * finishes.
     */
    private void show_interstial(Class nextActivity, int screenId) {

        // The guide (screenId 2) opens without the rom; the game needs it downloaded first
        if (!checkRomIfExists()&&screenId!=2) {
            startDownloadGame();
        } else {

            if (MyApp.admob) {
                admobAds.showInterstitial(new AdmobAds.AdFinished() {
                    @Override
                    public void onAdFinished() {
                        startGame(nextActivity);
                    }
                });
            } else if (MyApp.facebook) {
                fbAds.showInterstitial(new FbAds.AdFinished() {
                    @Override
                    public void onAdFinished() {
                        startGame(nextActivity);
                    }
                });
            } else if (MyApp.unity) {
                unityAdsAd.showInterstitial(new UnityAdsAd.AdFinished() {
                    @Override
                    public void onAdFinished() {
                        startGame(nextActivity);
                    }
                });
            } else if (MyApp.startApp) {
                // The StartApp interstitial has no finish callback here, so the next screen opens
                // first and the ad is shown over it.
                startGame(nextActivity);
                startAppAds.showInterstitial();
            } else {
                startGame(nextActivity);
            }
        }
    }

    /**
     * Hides the loading overlay shown by the click handler before opening the chosen screen.
     */
    private void startGame(Class c) {
        stopAnim();
        startActivity(new Intent(MainActivity.this, c));
    }
    private void startDownloadGame() {
        // The overlay from the tap is hidden because the download panel shows progress instead.
        stopAnim();
        if (isConnected()){
            // Set before enqueueing so the start button is blocked at once; it stays true when
            // there is no connection.
            isCompleted=false;
            text_wait.setText("Please wait ...");
            DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            Uri uri = Uri.parse(MyApp.urlRoom);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            request.setVisibleInDownloadsUi(true);
            request.setTitle("Download files");
            request.setDescription("Please Wait...");
            // The request appears in the system downloads list, and its notification stays after
            // completion.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // Saves to the app-specific external "roms" folder, the same folder sdCardRoot points
            // to.
            request.setDestinationInExternalFilesDir(this, "roms", uri.getLastPathSegment());
             // enqueue returns immediately; the system service runs the download, and the thread
             // below only watches it.
             downloadId = downloadManager.enqueue(request);
            // Polls the download and shows its progress until it succeeds or fails, or is cancelled
            new Thread(new Runnable() {
                @Override
                public void run()
                {
                    // Exits once the status reads successful or failed, or once the row is gone;
                    // each pass opens and closes a fresh cursor.
                    boolean downloading = true;
                    while (downloading) {
                        DownloadManager.Query q = new DownloadManager.Query();
                        q.setFilterById(downloadId);
                        Cursor cursor = downloadManager.query(q);
                        // Cancelling the download removes its row.
                        if (!cursor.moveToFirst()) {
                            cursor.close();
                            break;
                        }
                        // Read fresh on each pass, so the bar follows the download service's own
                        // byte counters.
                        long bytes_downloaded = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                        long bytes_total = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                        int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                        // After a final status the loop still runs the progress update below once
                        // more, so a finished download shows its last percentage.
                        if (status == DownloadManager.STATUS_SUCCESSFUL || status == DownloadManager.STATUS_FAILED) {
                            downloading = false;
                        }
                        // Multiplying by 100 before dividing keeps integer precision: 2,500,000 of
                        // 10,000,000 bytes gives 250,000,000 / 10,000,000 = 25.
                        final int dl_progress = (int) ((bytes_downloaded * 100L) / bytes_total);
                        // Views may only be changed on the main thread, so the value is posted
                        // there from this worker thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progress_download.setProgress(dl_progress);
                                text_percent.setText(dl_progress+" %");
                            }
                        });
                        cursor.close();
                    }
                }
            }).start();
        }else {
            Toast.makeText(this, "No internet connection", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Returns whether the rom is ready to play. As a side effect, it switches the start button
     * between the play and download artwork and shows or hides the download panel.
     */
    public boolean checkRomIfExists() {
        // While a download is running, the rom is reported missing whatever is on disk.
        if (!isCompleted){
            btn_start.setBackgroundResource(R.drawable.btn_download);
            relative_download.setVisibility(View.VISIBLE);
            return false;
        }
        File file = new File(sdCardRoot, MyApp.nameRoom);
        if (file.exists()) {
            btn_start.setBackgroundResource(R.drawable.btn_play);
            relative_download.setVisibility(View.GONE);
            return true;
        } else {
            btn_start.setBackgroundResource(R.drawable.btn_download);
            relative_download.setVisibility(View.VISIBLE);
            return false;
        }
    }

    /**
     * True when either the wifi or the mobile network is both available and connected; any other
     * network type counts as offline here.
     */
    public boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo Wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo Mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        return (Wifi != null && Wifi.isAvailable() && Wifi.isConnected()) || (Mobile != null && Mobile.isAvailable() && Mobile.isConnected());
    }
    void startAnim(){
        relative_loading.setVisibility(View.VISIBLE);
    }
    void stopAnim(){
        relative_loading.setVisibility(View.GONE);
    }

    private void show_popUp() {
        // The promo dialog appears only when MyApp.popup is set; its text, image and link all come
        // from MyApp fields.
        if (!MyApp.popup){
            return;
        }
            final Dialog dialog=new Dialog(this);
            dialog.setContentView(R.layout.pop_up);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ElasticImageView imageView=dialog.findViewById(R.id.img_popup);
            ElasticButton btn_cancel=dialog.findViewById(R.id.btn_cancel);
            ElasticButton btn_install=dialog.findViewById(R.id.btn_install);
            btn_install.setText(MyApp.popupText);
            // Glide loads the image asynchronously and falls back to the error drawable if loading
            // fails.
            Glide.with(this).load(MyApp.popupImg).error(R.drawable.error).into(imageView);
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

        // The install button and the image open the same link with ACTION_VIEW, while cancel only
        // dismisses the dialog.
        btn_install.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CustomUtils.soundEffect(MainActivity.this);
                    Uri uri = Uri.parse(MyApp.popupLink);
                    Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                    MainActivity.this.startActivity(intent);
                }
            });
        imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CustomUtils.soundEffect(MainActivity.this);
                    Uri uri = Uri.parse(MyApp.popupLink);
                    Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                    MainActivity.this.startActivity(intent);
                }
            });
            dialog.show();
    }

    /**
     * Loads a native ad for the MyApp.nativeFacebook placement. Nothing is shown until onAdLoaded
     * fires, and errors are ignored, so the container stays empty.
     */
    public void showNativeAds(){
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
                // Acts only on the ad created in this call.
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
        NativeAd.NativeLoadAdConfig loadAdConfig = nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener)
                .build();
        nativeAd.loadAd(loadAdConfig);
    }

    /**
     * Builds the native ad view inside native_ad_container from the loaded ad's texts. It then
     * registers the icon, title, media, social text, label and button as clickable so the SDK
     * handles taps and impressions.
     */
    public void inflateAd(NativeAd nativeAd) {
        // Drops any views registered earlier so the ad is bound only to the views built below.
        nativeAd.unregisterView();
        NativeAdLayout nativeAdLayout = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(adView);
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, nativeAdLayout);
        // Cleared first so the ad-options view appears only once even if this runs again.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdIcon);
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdMedia);
        clickableViews.add(nativeAdSocialContext);
        clickableViews.add(sponsoredLabel);
        clickableViews.add(nativeAdCallToAction);
        nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }
    private void requestStoragePermission(){
        // The rationale dialog is shown only when the system reports that the user declined
        // before; otherwise the permission is requested straight away.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this,Manifest.permission.WRITE_EXTERNAL_STORAGE)){
            new AlertDialog.Builder(this)
                    .setTitle("Permission needed")
                    .setMessage("You need to allow read on external storage so king of fighter 97 can read rom file")
                    .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(MainActivity.this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},STRORAGE_PERMISSION_CODE);
                        }
                    })
                    .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Cancelling the rationale ends both the activity and the process.
                            finish();
                            System.exit(0);
                        }
                    })
                    .create()
                    .show();
        }
        else {
            ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},STRORAGE_PERMISSION_CODE);
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode==STRORAGE_PERMISSION_CODE){
            // An empty result array, as when the request is interrupted, is treated the same as a
            // denial and closes the app.
            if (!(grantResults.length>0&&grantResults[0]==PackageManager.PERMISSION_GRANTED)){
                finish();
                System.exit(0);
            }
        }
    }
    /**
     * Runs for every completed download in the system, so the id check below filters to this
     * activity's request.
     */
    private BroadcastReceiver onDownloadComplete = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctxt, Intent intent) {
            // Defaults to -1 when the extra is missing.
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if(downloadId == id){
                // Reset first so that checkRomIfExists checks the file instead of returning early
                // on the flag; this also unblocks the start button even if the download failed.
                isCompleted = true;
                // A failed download sends the same broadcast, so only a rom on disk counts.
                if (checkRomIfExists()) {
                    Toast.makeText(MainActivity.this, "Download Completed successfully", Toast.LENGTH_LONG).show();
                }
            }
        }
    };


}
