/*
 * Robolectric tests of the puzzle screens PlayActivity1..4, mainly the 12-piece ones. They play
 * the screens through ScreenTest's helpers: deal a piece with LFK, drag or slide it onto a slot,
 * and let the app's java.util.Timers act by idling the looper inside until. Timer delays in
 * MyApplication are shortened after start, so previews, returns, ticks and wins happen within the
 * wait. The checks cover first-start defaults, placing and missing pieces, the clock, the paid
 * preview, running out of coins, restarting, winning, a level counter of 11 and back.
 */
package pers.note.photoalbum;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.app.AlertDialog;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class TwelvePieceTest extends ScreenTest {

    /**
     * On fresh preferences a first start is expected to store 5 coins and picture 1 for the level,
     * show 5 in SUMM, and load the preview, the clock face AP4 and all twelve slot images while
     * keeping the slots hidden.
     */
    private void firstStartAndOnePieceLands(Class<? extends Activity> screen, String levelKey) {
        Activity play = start(screen);
        assertEquals(5, prefs.getInt("Summak", -1));
        assertEquals(1, prefs.getInt(levelKey, -1));
        assertEquals("5", ((TextView) view(play, "SUMM")).getText().toString());
        assertNotNull(((ImageView) view(play, "photo")).getDrawable());
        assertNotNull(((ImageView) view(play, "AP4")).getDrawable());
        for (int n = 1; n <= 12; n++) {
            assertNotNull(((ImageView) slot(play, 12, n)).getDrawable());
            assertEquals(View.INVISIBLE, slot(play, 12, n).getVisibility());
        }

        int n = deal(play, 12);
        assertTrue(n > 0);
        // While a dealt piece is out, LFK is hidden and LFK1 shown; placing the piece swaps them
        // back.
        assertEquals(View.GONE, view(play, "LFK").getVisibility());
        assertEquals(View.VISIBLE, view(play, "LFK1").getVisibility());
        place(play, 12, n);
        assertTrue(slot(play, 12, n).isShown());
        assertEquals(View.GONE, view(play, "APR" + n).getVisibility());
        assertEquals(View.VISIBLE, view(play, "LFK").getVisibility());
        assertEquals(View.GONE, view(play, "LFK1").getVisibility());
        // LDL shows color5 right after a piece lands, and a timer later returns it to color21,
        // which until waits for.
        View flash = view(play, "LDL");
        assertEquals(play.getColor(R.color.color5), ((ColorDrawable) flash.getBackground()).getColor());
        until(() -> ((ColorDrawable) flash.getBackground()).getColor() == play.getColor(R.color.color21));
    }

    @Test
    public void firstPuzzleStartsAndAPieceLandsOnItsSlot() {
        firstStartAndOnePieceLands(PlayActivity1.class, "levelpic1");
    }

    @Test
    public void secondPuzzleStartsAndAPieceLandsOnItsSlot() {
        firstStartAndOnePieceLands(PlayActivity2.class, "levelpic2");
    }

    private void missedPieceComesBack(Class<? extends Activity> screen) {
        Activity play = start(screen);
        // Set after start and before the deal; a 1 ms return delay lets the missed piece come back
        // within the wait.
        app.timeimageA = 1;
        int n = deal(play, 12);
        View piece = view(play, "APR" + n);
        // n % 12 + 1 is always a different slot: n=5 aims at slot 6, and n=12 wraps to slot 1.
        drag(piece, slot(play, 12, n % 12 + 1));
        until(() -> piece.getVisibility() == View.GONE);
        assertEquals(play.getString(R.string.ENG2), message(dialog()));
        // LFK1 hidden again and a new deal succeeding show that the round went on after the miss.
        assertEquals(View.GONE, view(play, "LFK1").getVisibility());
        assertTrue(deal(play, 12) > 0);
    }

    @Test
    public void firstPuzzleTakesBackAMissedPieceAndDealsOn() {
        missedPieceComesBack(PlayActivity1.class);
    }

    @Test
    public void secondPuzzleTakesBackAMissedPieceAndDealsOn() {
        missedPieceComesBack(PlayActivity2.class);
    }

    @Test
    public void theClockRunsOutAfterTwelveTicks() {
        Activity play = start(PlayActivity1.class);
        // A 1 ms tick lets the twelve ticks that end a round pass quickly.
        app.timeimageC = 1;
        deal(play, 12);
        until(() -> dialog() != null && "Game over".contentEquals(shadowOf(dialog()).getTitle()));
        ImageView clock = (ImageView) view(play, "AP4");
        // The face shown when time is up is checked by one pixel against a fixed colour.
        assertEquals(0xFFD32F2F, ((BitmapDrawable) clock.getDrawable()).getBitmap().getPixel(48, 20));
        AlertDialog over = dialog();
        assertEquals(play.getString(R.string.ENG6), message(over));
        // The positive button is expected to read ENG15; the negative one closes the screen.
        assertEquals(play.getString(R.string.ENG15), over.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        press(over, AlertDialog.BUTTON_NEGATIVE);
        assertTrue(play.isFinishing());
    }

    /** The preview grows for a coin, then shrinks back to its own place, clear of a finger's tap on AP1. */
    private void previewIsEnlargedForAWhile(Class<? extends Activity> screen, int wide, int high) {
        Activity play = start(screen);
        // A 300 ms enlargement keeps the wait for the shrink short.
        app.timeimage = 300;
        int coins = Integer.parseInt(((TextView) view(play, "SUMM")).getText().toString());
        View preview = view(play, "LF");
        int[] place = new int[2];
        preview.getLocationInWindow(place);
        // Clicked without idling: the resize and the coin charge must happen at once, both in SUMM
        // and in Summak.
        preview.performClick();
        assertEquals((int) play.getResources().getDimension(wide), preview.getLayoutParams().width);
        assertEquals((int) play.getResources().getDimension(high), preview.getLayoutParams().height);
        assertEquals(String.valueOf(coins - 1), ((TextView) view(play, "SUMM")).getText().toString());
        assertEquals(coins - 1, prefs.getInt("Summak", -1));
        // Waits for the timer to bring the width back to dimension wh.
        until(() -> preview.getLayoutParams().width == (int) play.getResources().getDimension(R.dimen.wh));
        int[] back = new int[2];
        preview.getLocationInWindow(back);
        // The preview must return to exactly its former position.
        assertArrayEquals(place, back);

        View restart = view(play, "AP1");
        int[] at = new int[2];
        restart.getLocationInWindow(at);
        // Centre of AP1 in window coordinates.
        float x = at[0] + restart.getWidth() / 2f, y = at[1] + restart.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // The touch goes through the whole activity window, so anything still lying over AP1 would
        // take it; the restart dialog must open instead.
        play.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        play.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog().isShowing());
        assertEquals(play.getString(R.string.ENG3), message(dialog()));
        // Declining the restart leaves the coin balance as it was.
        press(dialog(), AlertDialog.BUTTON_NEGATIVE);
        assertEquals(coins - 1, prefs.getInt("Summak", -1));
    }

    @Test
    public void aPaidPreviewIsEnlargedForAWhileOnEachScreen() {
        // The four screens run in one test, each started fresh; PlayActivity3 and 4 are expected
        // to use the wider x sizes.
        previewIsEnlargedForAWhile(PlayActivity1.class, R.dimen.whbig, R.dimen.whbigh);
        previewIsEnlargedForAWhile(PlayActivity2.class, R.dimen.whbig, R.dimen.whbigh);
        previewIsEnlargedForAWhile(PlayActivity3.class, R.dimen.whbigx, R.dimen.whbighx);
        previewIsEnlargedForAWhile(PlayActivity4.class, R.dimen.whbigx, R.dimen.whbighx);
    }

    /** Each piece is placed while it still slides in, and the next is dealt at once. */
    private void allPlacedWhileSlidingIn(Class<? extends Activity> screen, int pieces) {
        Activity play = start(screen);
        for (int i = 0; i < pieces; i++) {
            // placeNext slides without idling, so nothing posted by the previous landing runs
            // before the next deal.
            placeNext(play, pieces);
        }
        for (int n = 1; n <= pieces; n++) {
            assertTrue(slot(play, pieces, n).isShown());
        }
    }

    @Test
    public void quickPlayersGetEveryPieceOnEachScreen() {
        allPlacedWhileSlidingIn(PlayActivity1.class, 12);
        allPlacedWhileSlidingIn(PlayActivity2.class, 12);
        allPlacedWhileSlidingIn(PlayActivity3.class, 24);
        allPlacedWhileSlidingIn(PlayActivity4.class, 24);
    }

    /** A tick of the clock is due, but its new face is not shown yet, when the next piece is dealt. */
    private void dealAsTheClockTicks(Class<? extends Activity> screen, int pieces) throws InterruptedException {
        Activity play = start(screen);
        // 400 ms ticks on both clocks; the 800 ms sleep lets at least one tick come due while the
        // looper is not idled, so its new face is still pending when the piece is dealt.
        app.timeimageC = app.timeimageD = 400;
        placeNext(play, pieces);
        Thread.sleep(800);
        assertTrue(deal(play, pieces) > 0);
        ImageView clock = (ImageView) view(play, "AP4");
        Drawable face = clock.getDrawable();
        // The clock is expected to keep going, so its drawable changes again later.
        until(() -> clock.getDrawable() != face);
    }

    @Test
    public void aDealAsTheClockTicksKeepsTheClockGoingOnEachScreen() throws InterruptedException {
        dealAsTheClockTicks(PlayActivity1.class, 12);
        dealAsTheClockTicks(PlayActivity2.class, 12);
        dealAsTheClockTicks(PlayActivity3.class, 24);
        dealAsTheClockTicks(PlayActivity4.class, 24);
    }

    @Test
    public void anEarlierPreviewsTimerDoesNotShrinkTheNextOne() throws InterruptedException {
        Activity play = start(PlayActivity1.class);
        View preview = view(play, "LF");
        // Two clicks with a 200 ms timer, then one with a 60 s timer; after the 500 ms sleep the
        // earlier timers are due, yet the preview must still be at its enlarged size.
        app.timeimage = 200;
        preview.performClick();
        preview.performClick();
        app.timeimage = 60_000;
        preview.performClick();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals((int) play.getResources().getDimension(R.dimen.whbig), preview.getLayoutParams().width);
        // Of the first start's 5 coins, the test expects 3 to remain after the three clicks.
        assertEquals(3, prefs.getInt("Summak", -1));
    }

    @Test
    public void withNoCoinsThePreviewLeadsToTheAdScreen() {
        // No coins and picture 2: tapping the preview must not resize it, and must lead to the ad
        // screen.
        prefs.edit().putInt("Summak", 0).putInt("levelpic1", 2).commit();
        Activity play = start(PlayActivity1.class);
        View preview = view(play, "LF");
        int width = preview.getLayoutParams().width;
        click(play, "LF");
        assertEquals(width, preview.getLayoutParams().width);
        AlertDialog warning = dialog();
        assertEquals(play.getString(R.string.ENG2), message(warning));
        press(warning, AlertDialog.BUTTON_POSITIVE);
        assertEquals(AdsActivity.class, started(play));
        assertTrue(play.isFinishing());
    }

    @Test
    public void startingAgainGoesBackToTheFirstPicture() {
        prefs.edit().putInt("Summak", 3).putInt("levelpic1", 4).commit();
        // The controller is kept so that the recreated activity can be compared with the old one.
        ActivityController<PlayActivity1> screen = controller(PlayActivity1.class, null);
        Activity play = screen.get();
        click(play, "AP1");
        assertEquals(play.getString(R.string.ENG3), message(dialog()));
        // Confirming the restart is expected to reset the level's picture to 1, keep the 3 coins
        // and recreate the screen as a new instance.
        press(dialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, prefs.getInt("levelpic1", -1));
        assertEquals(3, prefs.getInt("Summak", -1));
        assertTrue(play.isDestroyed());
        assertNotSame(play, screen.get());
    }

    @Test
    public void allTwelvePlacedEarnACoinAndShowThePicture() {
        // Two coins and picture 3 going in; the win is expected to add one coin.
        prefs.edit().putInt("Summak", 2).putInt("levelpic1", 3).commit();
        Activity play = start(PlayActivity1.class);
        // A 1 ms delay between the last piece and the win keeps the wait short.
        app.timeimageB = 1;
        for (int i = 0; i < 12; i++) {
            // place idles after each drag, so each landing is handled before the next deal.
            place(play, 12, deal(play, 12));
        }
        until(play::isFinishing);
        assertEquals(3, prefs.getInt("Summak", -1));
        assertEquals(ViewPagerActivity.class, started(play));
    }

    @Test
    public void pastTheLastPictureTheGameStartsOver() {
        // With levelpic1 at 11 the first deal is expected to end the game and reset coins to 5 and
        // the picture to 1.
        prefs.edit().putInt("Summak", 2).putInt("levelpic1", 11).commit();
        Activity play = start(PlayActivity1.class);
        click(play, "LFK");
        AlertDialog end = dialog();
        assertEquals(play.getString(R.string.ENG4), message(end));
        assertEquals(5, prefs.getInt("Summak", -1));
        assertEquals(1, prefs.getInt("levelpic1", -1));
        press(end, AlertDialog.BUTTON_POSITIVE);
        assertTrue(play.isFinishing());
    }

    @Test
    public void backOpensTheLevelChooser() {
        Activity play = start(PlayActivity2.class);
        play.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(SelectLevel.class, started(play));
        assertTrue(play.isFinishing());
    }
}
