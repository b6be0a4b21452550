package com.quavator.arcade2002;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quavator.arcade2002.Application.MyApp;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.function.BooleanSupplier;

/**
 * Plays the host's part that every screen needs: the click sound's media, and the ad flags at the
 * app's defaults (MyApp keeps them in static fields, which outlive one test).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    @Before
    public void setUpHost() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(
                "android.resource://com.quavator.arcade2002/" + R.raw.click), new ShadowMediaPlayer.MediaInfo(100, 0));
        MyApp.admob = false;
        MyApp.facebook = false;
        MyApp.unity = false;
        MyApp.startApp = true;
        MyApp.popup = false;
    }

    /** Runs the main looper until work from other threads has made the condition true. */
    protected static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
