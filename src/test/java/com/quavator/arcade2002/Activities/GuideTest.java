/*
 * Checks the guide screen. It must load its HTML page from the app's assets, and both its back
 * button and the system back key must finish it after the ad step.
 */
package com.quavator.arcade2002.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.quavator.arcade2002.AppTest;
import com.quavator.arcade2002.Application.MyApp;
import com.quavator.arcade2002.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.InputStream;

public class GuideTest extends AppTest {
    private static Guide start() {
        // setup() takes the activity through create, start and resume, so its views exist and the
        // WebView has been given its URL before the test looks.
        return Robolectric.buildActivity(Guide.class).setup().get();
    }

    @Test
    public void showsBundledGuidePage() throws Exception {
        Guide guide = start();

        WebView page = guide.findViewById(R.id.guid_webview);
        assertEquals("file:///android_asset/guide/guid_page.html", shadowOf(page).getLastLoadedUrl());
        // The URL check alone would pass with no asset behind it, so the file is also opened and
        // its first byte read; read() returns -1 for an empty file.
        try (InputStream html = guide.getAssets().open("guide/guid_page.html")) {
            assertTrue(html.read() > 0);
        }
    }

    @Test
    public void backButtonAndBackKeyCloseAfterAd() {
        // With Facebook on, the ad step runs against a Facebook InterstitialAd, which in this
        // build reports no fill through onError on every load, and the screen must still close.
        MyApp.facebook = true;
        Guide guide = start();
        guide.findViewById(R.id.btn_back).performClick();
        assertTrue(guide.isFinishing());

        // A fresh activity is built because the first one is already finishing.
        guide = start();
        guide.onBackPressed();
        assertTrue(guide.isFinishing());
    }
}
