/*
 * Exercises the game menu. Share, rate us, the extra link and more games each start their intent,
 * and the play button hands over to MAME4droid after the AdMob step. The back key returns to
 * MainActivity after the Unity step, and with Facebook on the menu holds a Facebook banner and
 * native ad.
 */
package com.quavator.arcade2002.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.ads.NativeAd;
import com.quavator.arcade2002.AppTest;
import com.quavator.arcade2002.Application.MyApp;
import com.quavator.arcade2002.R;
import com.seleuco.mame4droid.MAME4droid;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SecondActivityTest extends AppTest {
    private static SecondActivity start() {
        return Robolectric.buildActivity(SecondActivity.class).setup().get();
    }

    private static Intent click(SecondActivity menu, int button) {
        // Clicks a button and returns the intent it started; getNextStartedActivity also removes
        // that intent, so successive calls see successive intents.
        menu.findViewById(button).performClick();
        return shadowOf(menu).getNextStartedActivity();
    }

    @Test
    public void shareSendsTextWithLink() {
        SecondActivity menu = start();

        Intent share = click(menu, R.id.btn_share);

        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The shared text is the string resource with MyApp.share appended directly, with no
        // separator added.
        assertEquals(menu.getString(R.string.text_btn_share) + MyApp.share, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateUsAndExtraLinkOpenTheirPages() {
        SecondActivity menu = start();

        // Both clicks run before any check; since click takes each intent off the queue, the rate
        // intent and the extra-link intent are told apart by order.
        Intent rate = click(menu, R.id.btn_rateUs);
        Intent anything = click(menu, R.id.btn_anything);

        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse(MyApp.rateus), rate.getData());
        assertEquals(Intent.ACTION_VIEW, anything.getAction());
        assertEquals(Uri.parse(MyApp.anything), anything.getData());
    }

    @Test
    public void moreGamesOpensList() {
        assertEquals(MoreGames.class.getName(), click(start(), R.id.btn_moreGames).getComponent().getClassName());
    }

    @Test
    public void letsPlayHandsOverToEmulatorAfterAd() {
        // With AdMob on, the play path runs its ad step first; the emulator must still start and
        // the loading overlay must be gone.
        MyApp.admob = true;
        SecondActivity menu = start();

        Intent play = click(menu, R.id.btn_letsPlay);

        assertEquals(MAME4droid.class.getName(), play.getComponent().getClassName());
        assertEquals(View.GONE, menu.findViewById(R.id.relative_loading).getVisibility());
    }

    @Test
    public void backKeyReturnsToMainAfterAd() {
        // Unity on sends the back key through the Unity ad step, which must still end at
        // MainActivity.
        MyApp.unity = true;
        SecondActivity menu = start();

        menu.onBackPressed();

        assertEquals(MainActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void facebookBannerAndNativeAdFillMenu() {
        MyApp.facebook = true;
        SecondActivity menu = start();
        // linear2 is the menu's banner slot; with Facebook on, its first child must be a Facebook
        // AdView.
        LinearLayout banner = menu.findViewById(R.id.linear2);
        assertTrue(banner.getChildAt(0) instanceof com.facebook.ads.AdView);
        assertEquals(View.VISIBLE, menu.findViewById(R.id.ScrollView_native_fan).getVisibility());

        // inflateAd is called directly with a new NativeAd; it must add one layout to the
        // container and one view to the choices slot.
        menu.inflateAd(new NativeAd(menu, MyApp.nativeFacebook));

        ViewGroup container = menu.findViewById(R.id.native_ad_container);
        assertEquals(1, container.getChildCount());
        assertEquals(1, ((ViewGroup) container.findViewById(R.id.ad_choices_container)).getChildCount());
    }
}
