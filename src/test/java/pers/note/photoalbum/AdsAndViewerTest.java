/*
 * Robolectric tests of the rewarded-ad screen and of the finished-picture viewer. Each test sets
 * coins, level or network state through the shared app and preferences, starts AdsActivity or
 * ViewPagerActivity with ScreenTest's helpers, and acts on views found by id name. It then checks
 * the dialogs, the texts and the next started screen. The ad tests cover a watched ad, a failed
 * load, the Russian texts, being offline and the two ways back; the viewer test checks the page
 * shown and what back stores.
 */
package pers.note.photoalbum;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.rewarded.RewardedAd;
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.InputStream;

public class AdsAndViewerTest extends ScreenTest {

    /**
     * A back key press passed straight to onKeyDown by the tests that leave a screen with back.
     */
    private static final KeyEvent BACK = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

    /**
     * Colour of pixel (2, 2) of the bitmap an ImageView shows; it throws if the view's drawable is
     * not a BitmapDrawable.
     */
    private static int shownColor(View image) {
        return ((BitmapDrawable) ((ImageView) image).getDrawable()).getBitmap().getPixel(2, 2);
    }

    @Test
    public void aWatchedAdCreditsThePrizeAndReturnsToThePuzzle() {
        // Starting from zero coins makes the expected balance after the reward exactly app.priz.
        prefs.edit().putInt("Summak", 0).commit();
        // Level 2 decides which puzzle screen the ad screen is expected to return to.
        app.levelnomer = 2;
        AdsActivity ads = start(AdsActivity.class);
        assertEquals(ads.getString(R.string.ENG10), ((TextView) view(ads, "TL1")).getText().toString());
        assertEquals(ads.getString(R.string.ENG17), ((TextView) view(ads, "TZBL1")).getText().toString());
        assertEquals(0xFF004D40, shownColor(view(ads, "IMT3")));

        // performClick without idling, so TZBL must already be visible before the main looper runs
        // anything.
        view(ads, "IMT2").performClick();
        assertEquals(View.VISIBLE, view(ads, "TZBL").getVisibility());
        // Waits, with the looper running, until the reward dialog appears; by then the offer block
        // RLT1 is expected to be hidden.
        until(() -> dialog() != null);
        assertEquals(View.GONE, view(ads, "RLT1").getVisibility());
        AlertDialog reward = dialog();
        assertEquals(ads.getString(R.string.ENG8), message(reward));
        press(reward, AlertDialog.BUTTON_POSITIVE);
        assertEquals(app.priz, prefs.getInt("Summak", -1));
        assertEquals(PlayActivity2.class, started(ads));
        assertTrue(ads.isFinishing());
    }

    @Test
    public void anAdThatFailsToLoadLeavesTheOfferOpen() {
        AdsActivity ads = start(AdsActivity.class);
        view(ads, "IMT2").performClick();
        // Reaches the private ad object and its listener by reflection, so a load failure can be
        // reported without any network.
        RewardedAd ad = ReflectionHelpers.getField(ads, "mRewardedAd");
        RewardedAdEventListener listener = ReflectionHelpers.getField(ad, "listener");
        listener.onAdFailedToLoad(new AdRequestError());
        assertEquals(View.GONE, view(ads, "TZBL").getVisibility());
        assertEquals(View.VISIBLE, view(ads, "RLT1").getVisibility());
        assertFalse(ads.isFinishing());
    }

    @Test
    public void theAdScreenSpeaksRussianWhenChosen() {
        app.SelectLanguage = "RU";
        AdsActivity ads = start(AdsActivity.class);
        assertEquals(ads.getString(R.string.RU10), ((TextView) view(ads, "TL1")).getText().toString());
        assertEquals(ads.getString(R.string.RU17), ((TextView) view(ads, "TZBL1")).getText().toString());
        assertEquals(0xFF4A148C, shownColor(view(ads, "IMT3")));
    }

    @Test
    public void offlineNoAdIsAskedFor() {
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, MyApplication.isNetworkAvailable returns false.
        shadowOf(network).setActiveNetworkInfo(null);
        AdsActivity ads = start(AdsActivity.class);
        // click idles the looper, so the offline dialog is already shown when it is read.
        click(ads, "IMT2");
        assertEquals(ads.getString(R.string.ENG1), message(dialog()));
        assertEquals(View.GONE, view(ads, "TZBL").getVisibility());
        assertEquals(View.VISIBLE, view(ads, "RLT1").getVisibility());
        assertFalse(ads.isFinishing());
    }

    @Test
    public void backAndTheBackButtonReturnToThePuzzleOfTheLevel() {
        // Two screens in one test: level 1 is checked through the IMT1 button and level 3 through
        // the back key.
        app.levelnomer = 1;
        AdsActivity ads = start(AdsActivity.class);
        click(ads, "IMT1");
        assertEquals(PlayActivity1.class, started(ads));
        app.levelnomer = 3;
        AdsActivity again = start(AdsActivity.class);
        again.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
        assertEquals(PlayActivity3.class, started(again));
        assertTrue(again.isFinishing());
    }

    @Test
    public void theViewerShowsTheFinishedPictureAndBackMovesOn() throws IOException {
        // With levelpic2 at 4 the viewer is expected to show asset pick4.jpg, and back is expected
        // to store 5.
        prefs.edit().putInt("levelpic2", 4).commit();
        app.levelnomer = 2;
        ViewPagerActivity viewer = start(ViewPagerActivity.class);
        ViewGroup pager = (ViewGroup) view(viewer, "view_pager");
        assertTrue(pager instanceof HackyViewPager);
        // Exactly one page is expected, so only one picture is loaded.
        assertEquals(1, pager.getChildCount());
        View page = pager.getChildAt(0);
        assertTrue(page.isShown());
        assertEquals(pager.getWidth(), page.getWidth());
        Bitmap expected;
        // The asset is decoded the same way, so that one pixel can be compared with the page
        // shown.
        try (InputStream picture = viewer.getAssets().open("pick4.jpg")) {
            expected = BitmapFactory.decodeStream(picture);
        }
        assertEquals(expected.getPixel(2, 2), shownColor(page));

        viewer.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
        assertEquals(5, prefs.getInt("levelpic2", -1));
        assertEquals(PlayActivity2.class, started(viewer));
        assertTrue(viewer.isFinishing());
    }
}
