/*
 * Robolectric tests of the 24-piece screens PlayActivity3 and PlayActivity4, which share the
 * levelpic3 counter. Pieces are dealt with ScreenTest's helpers and turned upright before each is
 * placed. The tests cover a first landing, a full win, the slower clock, a missed piece above
 * twelve and the turned piece, whose turn button LFK2 only PlayActivity4 shows.
 */
package pers.note.photoalbum;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.function.IntPredicate;

public class TwentyFourPieceTest extends ScreenTest {

    /** On PlayActivity4 piece 1 comes turned: LFK2 turns it upright before it is placed. */
    private void placeUpright(Activity play, int n) {
        turnUpright(play, n);
        place(play, 24, n);
    }

    /** Places the dealt pieces until one that the test asks for comes, and returns it. */
    private int dealUntil(Activity play, IntPredicate wanted) {
        // At most 24 deals, one per piece; unwanted pieces are placed so the deal moves on, and a
        // piece that is never dealt fails the test.
        for (int i = 0; i < 24; i++) {
            int n = deal(play, 24);
            if (wanted.test(n)) {
                return n;
            }
            placeUpright(play, n);
        }
        throw new AssertionError("never dealt");
    }

    private void onePieceLands(Class<? extends Activity> screen, int rotateButton) {
        Activity play = start(screen);
        assertEquals(5, prefs.getInt("Summak", -1));
        assertEquals(1, prefs.getInt("levelpic3", -1));
        // LFK2 is expected to be hidden on PlayActivity3 and shown on PlayActivity4.
        assertEquals(rotateButton, view(play, "LFK2").getVisibility());
        for (int n = 1; n <= 24; n++) {
            assertNotNull(((ImageView) slot(play, 24, n)).getDrawable());
        }
        int n = deal(play, 24);
        placeUpright(play, n);
        assertTrue(slot(play, 24, n).isShown());
        assertEquals(View.GONE, view(play, "APR" + n).getVisibility());
        assertEquals(View.VISIBLE, view(play, "LFK").getVisibility());
    }

    @Test
    public void thirdPuzzleStartsAndAPieceLandsOnItsSlot() {
        onePieceLands(PlayActivity3.class, View.GONE);
    }

    @Test
    public void fourthPuzzleStartsAndAPieceLandsOnItsSlot() {
        onePieceLands(PlayActivity4.class, View.VISIBLE);
    }

    private void allTwentyFourWin(Class<? extends Activity> screen) {
        // One coin and picture 2 going in; the win is expected to raise the coins to 2.
        prefs.edit().putInt("Summak", 1).putInt("levelpic3", 2).commit();
        Activity play = start(screen);
        app.timeimageB = 1;
        for (int i = 0; i < 24; i++) {
            placeUpright(play, deal(play, 24));
        }
        until(play::isFinishing);
        assertEquals(2, prefs.getInt("Summak", -1));
        assertEquals(ViewPagerActivity.class, started(play));
    }

    @Test
    public void thirdPuzzleIsWonWithAllTwentyFour() {
        allTwentyFourWin(PlayActivity3.class);
    }

    @Test
    public void fourthPuzzleIsWonWithAllTwentyFour() {
        allTwentyFourWin(PlayActivity4.class);
    }

    @Test
    public void theSlowerClockEndsTheRound() {
        Activity play = start(PlayActivity3.class);
        // Only the D delay is shortened, so a game over shows that the 24-piece screen ticks with
        // timeimageD rather than timeimageC.
        app.timeimageC = 60_000;
        app.timeimageD = 1;
        deal(play, 24);
        until(() -> dialog() != null && "Game over".contentEquals(shadowOf(dialog()).getTitle()));
        assertEquals(play.getString(R.string.ENG6), message(dialog()));
    }

    private void missedHighPieceComesBack(Class<? extends Activity> screen) {
        Activity play = start(screen);
        app.timeimageA = 1;
        // Pieces above 12 belong to rows D and H of the board.
        View piece = view(play, "APR" + dealUntil(play, n -> n > 12));
        // Dropped back onto its own starting place, the piece lies over no slot of its own, so it
        // is expected to come back.
        drag(piece, piece);
        until(() -> piece.getVisibility() == View.GONE);
        assertEquals(play.getString(R.string.ENG2), message(dialog()));
        assertTrue(deal(play, 24) > 0);
    }

    @Test
    public void thirdPuzzleTakesBackAMissedPieceAboveTwelve() {
        missedHighPieceComesBack(PlayActivity3.class);
    }

    @Test
    public void fourthPuzzleTakesBackAMissedPieceAboveTwelve() {
        missedHighPieceComesBack(PlayActivity4.class);
    }

    @Test
    public void theTurnedPieceLandsOnlyUpright() throws InterruptedException {
        Activity play = start(PlayActivity4.class);
        app.timeimageA = 1;
        dealUntil(play, n -> n == 1);
        View piece = view(play, "APR1");
        View image = view(play, "IM1");
        float angle = image.getRotation();
        // Piece 1 must arrive at 90, 180 or 270 degrees.
        assertTrue(angle == 90 || angle == 180 || angle == 270);

        place(play, 24, 1);
        // Dropping the piece while it is turned is expected to toast its angle.
        assertEquals(String.valueOf(angle), ShadowToast.getTextOfLatestToast());
        // Even with the 1 ms return delay, after 100 ms and an idle the turned piece is expected
        // to be still out and its slot still hidden.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, piece.getVisibility());
        assertFalse(slot(play, 24, 1).isShown());

        click(play, "LFK2");
        // One LFK2 tap adds 90 degrees modulo 360, so 270 becomes 0.
        assertEquals((angle + 90) % 360, image.getRotation(), 0);
        placeUpright(play, 1);
        assertTrue(slot(play, 24, 1).isShown());
    }
}
