/*
 * Checks the more-games list. It must show one row per entry in MyApp.mArrayList, load each row's
 * image, open a row's link on a tap, and close from either back path after the AdMob ad step.
 */
package com.quavator.arcade2002.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavator.arcade2002.AppTest;
import com.quavator.arcade2002.Application.MyApp;
import com.quavator.arcade2002.Models.RecyclerModel;
import com.quavator.arcade2002.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MoreGamesTest extends AppTest {
    private static MoreGames start() {
        return Robolectric.buildActivity(MoreGames.class).setup().get();
    }

    @Test
    public void listsEachGameAndOpensItsLink() throws Exception {
        // The list is a static field in MyApp and outlives single tests, so it is cleared and
        // refilled before the activity reads it.
        MyApp.mArrayList.clear();
        MyApp.mArrayList.add(new RecyclerModel("http://localhost/a.png", "http://localhost/a"));
        MyApp.mArrayList.add(new RecyclerModel("http://localhost/b.png", "http://localhost/b"));
        MoreGames games = start();
        assertNull(games.reviewInfo);
        assertFalse(games.isFinishing());

        RecyclerView list = games.findViewById(R.id.mrecyclerView);
        // Two entries must give two rows; each image loads on another thread, and the wait ends
        // once a row has a drawable, which the assertion expects to be the error one.
        assertEquals(2, list.getChildCount());
        for (int row = 0; row < 2; row++) {
            ImageView image = list.getChildAt(row).findViewById(R.id.mImageView);
            idleUntil(() -> image.getDrawable() != null);
            assertEquals(R.drawable.error, shadowOf(image.getDrawable()).getCreatedFromResId());
        }

        // Tapping the second row must open the second entry's link, which shows that rows follow
        // their list positions.
        list.getChildAt(1).findViewById(R.id.mRelativeLayout).performClick();

        Intent open = shadowOf(games).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(Uri.parse("http://localhost/b"), open.getData());
    }

    @Test
    public void backButtonAndBackKeyCloseAfterAd() {
        // AdMob on checks that the screen still closes after the AdMob ad step.
        MyApp.admob = true;
        MoreGames games = start();
        games.findViewById(R.id.btn_back).performClick();
        assertTrue(games.isFinishing());

        // A new activity is built because the first one is already finishing.
        games = start();
        games.onBackPressed();
        assertTrue(games.isFinishing());
    }
}
