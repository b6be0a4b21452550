/*
 * Checks the launcher screen: it counts its progress bar and label up to 100 and then opens
 * MainActivity. A splash that is rotated or closed early must still lead to MainActivity being
 * opened only once.
 */
package com.quavator.arcade2002;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quavator.arcade2002.Activities.MainActivity;
import com.quavator.arcade2002.Activities.SplashScreen;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class StartTest extends AppTest {
    @Test
    public void launcherCountsToHundredThenOpensMainActivity() throws Exception {
        // The launcher class is read from the manifest's launch intent, so the test follows
        // whichever activity is declared as the launcher.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.quavator.arcade2002");
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();

        // The count runs off the main thread; the wait ends when the splash finishes itself.
        idleUntil(splash::isFinishing);

        assertEquals(100, ((ProgressBar) splash.findViewById(R.id.progressBar)).getProgress());
        assertEquals("loading  100", ((TextView) splash.findViewById(R.id.loading)).getText().toString());
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rotatedOrClosedSplashOpensMainActivityOnlyOnce() throws Exception {
        // Two splashes are built: one is recreated as on a rotation, and the other is backed out
        // of and destroyed before its count ends.
        ActivityController<SplashScreen> rotated = Robolectric.buildActivity(SplashScreen.class).setup();
        ActivityController<SplashScreen> closed = Robolectric.buildActivity(SplashScreen.class).setup();
        rotated.recreate();
        closed.get().onBackPressed();
        closed.pause().stop().destroy();

        idleUntil(rotated.get()::isFinishing);
        // The extra sleep gives any counter left over from the replaced or destroyed instances
        // time to start a screen as well.
        Thread.sleep(200);

        int opened = 0;
        // Drains every start recorded on the application across both splashes; only one start is
        // allowed.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            opened++;
        }
        assertEquals(1, opened);
    }
}
