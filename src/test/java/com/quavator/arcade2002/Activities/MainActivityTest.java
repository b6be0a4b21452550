/*
 * Drives the start screen through its main paths: the ROM download and its completion broadcast, a
 * download cancelled while it is polled, the offline case, the storage permission and its
 * rationale dialog, the promo popup, and which ad network's banner and native view appear for each
 * mix of flags. Each test begins with the ROM file deleted, so the screen offers a download unless
 * the test creates the file. AppTest resets the MyApp flags before each test, so a test sets only
 * the flags it needs.
 */
package com.quavator.arcade2002.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAd;
import com.quavator.arcade2002.AppTest;
import com.quavator.arcade2002.Application.MyApp;
import com.quavator.arcade2002.R;
import com.unity3d.ads.UnityAds;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MainActivityTest extends AppTest {
    /**
     * The file whose presence decides between the download state and the play state; it sits in
     * the app's external "roms" directory under MyApp.nameRoom.
     */
    private File rom;

    @Before
    public void noRom() {
        // Deleting it gives every test the no-ROM starting state; delete() just returns false when
        // there is nothing to remove.
        rom = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("roms"), MyApp.nameRoom);
        rom.delete();
    }

    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static int background(View view) {
        // Returns the resource id Robolectric recorded when the view's background drawable was
        // created, which lets a test tell btn_download from btn_play.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    private static String nextScreen(MainActivity main) {
        // Takes the next intent the activity started off Robolectric's queue; if nothing was
        // started, getComponent is called on null and the test fails.
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void startWithoutRomDownloadsItThenSwitchesToPlay() throws Exception {
        MainActivity main = start();
        View start = main.findViewById(R.id.btn_start);
        // Before any click, the button shows the download image and the download panel is visible.
        assertEquals(R.drawable.btn_download, background(start));
        assertEquals(View.VISIBLE, main.findViewById(R.id.relative_download).getVisibility());

        start.performClick();
        DownloadManager downloads = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        // The request is looked up by the id the activity keeps in downloadId, so the click must
        // have queued it through DownloadManager and stored that id.
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(downloads).getRequest(main.downloadId));
        assertEquals(Uri.parse(MyApp.urlRoom), request.getUri());
        // The destination is the roms directory plus the URL's last path segment; for example, a
        // URL ending in /roms/game2.zip saves to roms/game2.zip.
        assertEquals(Uri.fromFile(new File(rom.getParentFile(), Uri.parse(MyApp.urlRoom).getLastPathSegment())),
                request.getDestination());
        assertEquals("Please wait ...", ((TextView) main.findViewById(R.id.text_wait)).getText().toString());

        // A second click while the download is running must only warn; a request count still at 1
        // shows that no second download was queued.
        start.performClick();
        assertEquals("Please wait until the download is complete", ShadowToast.getTextOfLatestToast());
        assertEquals(1, shadowOf(downloads).getRequestCount());

        // Nothing is actually downloaded under Robolectric, so the file is made here before the
        // completion broadcast tells the screen the download has finished.
        assertTrue(rom.createNewFile());
        main.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, main.downloadId));
        // The broadcast is handled on the main looper, so the looper must idle before the toast
        // and the button change can be seen.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Download Completed successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.btn_play, background(start));
        assertEquals(View.GONE, main.findViewById(R.id.relative_download).getVisibility());
    }

    @Test
    public void downloadCancelledFromItsNotificationEndsThePollingQuietly() throws Exception {
        MainActivity main = start();
        DownloadManager downloads = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        List<Throwable> crashes = new ArrayList<>();
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        Thread poll;
        // Robolectric's download service answers queries under this lock, so the poll waits
        // until the download is gone.
        synchronized (ShadowDownloadManager.class) {
            main.findViewById(R.id.btn_start).performClick();
            downloads.remove(main.downloadId);
            // The threads that existed before the click are removed from the set to find the one
            // the click started; next() throws if no new thread appeared.
            Set<Thread> started = new HashSet<>(Thread.getAllStackTraces().keySet());
            started.removeAll(before);
            poll = started.iterator().next();
            // The handler is set while the poll is still blocked on the lock, so any exception it
            // throws on finding the download gone lands in crashes and is not lost.
            poll.setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        }
        // Waits at most two seconds; the isAlive check then shows the poll ended by itself and did
        // not keep looping on a missing download.
        poll.join(2000);

        assertFalse(poll.isAlive());
        assertTrue(crashes.toString(), crashes.isEmpty());
    }

    @Test
    public void startOfflineSaysSoAndDownloadsNothing() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both Wi-Fi and mobile are marked disconnected, so whichever type the screen checks
        // reports no connection.
        for (int type : new int[]{ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        MainActivity main = start();

        main.findViewById(R.id.btn_start).performClick();

        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        DownloadManager downloads = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        // A request count of zero shows that the connectivity check runs before anything is
        // queued.
        assertEquals(0, shadowOf(downloads).getRequestCount());
    }

    @Test
    public void startWithRomOpensMenu() throws Exception {
        // Creating the file before start makes the screen open in the play state.
        assertTrue(rom.createNewFile());
        MainActivity main = start();
        assertEquals(R.drawable.btn_play, background(main.findViewById(R.id.btn_start)));

        main.findViewById(R.id.btn_start).performClick();

        assertEquals(SecondActivity.class.getName(), nextScreen(main));
    }

    @Test
    public void guideOpensWithoutRom() {
        MainActivity main = start();

        main.findViewById(R.id.btn_guide).performClick();

        assertEquals(Guide.class.getName(), nextScreen(main));
    }

    @Test
    public void storagePermissionIsAskedAndExplainedAfterDenial() {
        MainActivity main = start();
        // Robolectric grants nothing by default, so the first start must ask for write storage.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        // Feeding back a grant for request code 1 must leave the screen running.
        main.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertFalse(main.isFinishing());

        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        // With the rationale flag set, the screen must explain before it asks: the null check
        // shows no request was made yet, and only the dialog's positive button triggers one.
        main = start();
        assertNull(shadowOf(main).getLastRequestedPermission());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Permission needed",
                ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The button's handler runs through the main looper, so the looper idles before the
        // request is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void popupShowsInstallButtonAndOpensItsLink() throws Exception {
        // Turning the popup flag on makes the dialog appear at start.
        MyApp.popup = true;
        MainActivity main = start();
        Dialog popup = ShadowDialog.getLatestDialog();
        TextView install = popup.findViewById(R.id.btn_install);
        assertEquals(MyApp.popupText, install.getText().toString());
        ImageView image = popup.findViewById(R.id.img_popup);
        // The image loads on another thread; the wait ends once any drawable is set, and the
        // assertion expects that load to end with the error drawable.
        idleUntil(() -> image.getDrawable() != null);
        assertEquals(R.drawable.error, shadowOf(image.getDrawable()).getCreatedFromResId());

        // Both the install text and the image must open the same link with ACTION_VIEW; each
        // getNextStartedActivity call takes one intent, so each click is checked on its own.
        for (View view : new View[]{install, image}) {
            view.performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(Uri.parse(MyApp.popupLink), intent.getData());
        }
        popup.findViewById(R.id.btn_cancel).performClick();
        assertFalse(popup.isShowing());
    }

    @Test
    public void firstEnabledNetworkShowsBannerAndAdStepGoesOn() {
        // Indexed by network: 0 is AdMob, 1 Facebook, 2 Unity, 3 StartApp.
        Class<?>[] banners = {com.google.android.gms.ads.AdView.class, com.facebook.ads.AdView.class,
                com.unity3d.services.banners.BannerView.class, com.startapp.sdk.ads.banner.Banner.class};
        // Each pass turns off the networks below the index and turns on the rest, so the expected
        // banner is the first enabled one in the order AdMob, Facebook, Unity, StartApp. For
        // example, network 2 sets admob false, facebook false, unity true and startApp true, and
        // expects a Unity BannerView.
        for (int network = 0; network < 4; network++) {
            MyApp.admob = network == 0;
            MyApp.facebook = network <= 1;
            MyApp.unity = network <= 2;
            MyApp.startApp = true;
            MainActivity main = start();

            LinearLayout banner = main.findViewById(R.id.linearBanner);
            assertEquals(1, banner.getChildCount());
            assertEquals(banners[network], banner.getChildAt(0).getClass());
            // Only AdMob shows the native template and only Facebook shows its native scroll view;
            // every other pass must hide both.
            assertEquals(network == 0 ? View.VISIBLE : View.GONE, main.findViewById(R.id.my_template).getVisibility());
            assertEquals(network == 1 ? View.VISIBLE : View.GONE,
                    main.findViewById(R.id.ScrollView_native_fan).getVisibility());

            // The guide click runs the ad step for that pass's network and must still open Guide.
            main.findViewById(R.id.btn_guide).performClick();
            assertEquals(Guide.class.getName(), nextScreen(main));
        }
    }

    @Test
    public void unityAdStepLeavesNoListenerToRunAgain() {
        MyApp.unity = true;
        // Granting storage up front skips the permission request that start would otherwise make.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = start();
        // Two clicks check that each pass through the Unity ad step opens Guide once.
        for (int i = 0; i < 2; i++) {
            main.findViewById(R.id.btn_guide).performClick();
            assertEquals(Guide.class.getName(), nextScreen(main));
        }

        // A later interstitial that ends in an error.
        UnityAds.show(main, "Interstitial");

        // If a listener left over from the earlier steps reacted to this show, it would start
        // another screen; nothing may be started.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void loadedFacebookNativeAdFillsItsContainer() {
        MyApp.facebook = true;
        MainActivity main = start();

        // inflateAd is called directly with a new NativeAd; the layout must be inflated into the
        // container with its title and with an AdOptionsView in the choices slot.
        main.inflateAd(new NativeAd(main, MyApp.nativeFacebook));

        ViewGroup container = main.findViewById(R.id.native_ad_container);
        assertEquals(1, container.getChildCount());
        assertNotNull(container.findViewById(R.id.native_ad_title));
        LinearLayout adChoices = container.findViewById(R.id.ad_choices_container);
        assertTrue(adChoices.getChildAt(0) instanceof AdOptionsView);
    }
}
