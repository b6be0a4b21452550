/*
 * Checks that pressing a menu button plays the click sound on a new MediaPlayer and releases that
 * player once the clip ends.
 */
package com.quavator.arcade2002;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quavator.arcade2002.Activities.SecondActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class ClickSoundTest extends AppTest {
    @Test
    public void buttonPlaysClickSoundThenReleasesIt() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // The create listener collects every player that is made, so the count shows how many
        // players one click creates.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        SecondActivity menu = Robolectric.buildActivity(SecondActivity.class).setup().get();

        menu.findViewById(R.id.btn_share).performClick();

        assertEquals(1, players.size());
        // AppTest registered this data source with a 100 ms duration, which lets Robolectric
        // prepare and play it.
        assertEquals(DataSource.toDataSource("android.resource://com.quavator.arcade2002/" + R.raw.click),
                players.get(0).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());

        // Advancing the looper by the clip's 100 ms lets playback complete; a player in the END
        // state shows that it was released on completion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
    }
}
