/*
 * Base class for the screen tests: it runs them under Robolectric, opens the app's preferences
 * before each test and keeps every activity it builds, so that all of them are destroyed
 * afterwards. The helpers act for a player: finding views by id name, tapping, dealing a piece
 * with LFK, dragging it to a slot with touch events, turning it upright, and reading dialogs and
 * the next started screen. Some helpers idle the main looper and some do not, which decides
 * whether posted work and timer results have run by the time the test looks.
 */
package pers.note.photoalbum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Starts screens as the app does and closes them after each test, so that no timer of theirs
 * runs on; and what a player does on them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {

    /**
     * Every controller built by controller(), kept for closeScreens.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();
    protected MyApplication app;
    protected SharedPreferences prefs;

    @Before
    public void openApp() {
        app = (MyApplication) RuntimeEnvironment.getApplication();
        // The same preferences file the screens open through app.Preferences, so tests can seed
        // and read coins and levels.
        prefs = app.getSharedPreferences(app.Preferences, Context.MODE_PRIVATE);
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> screen : screens) {
            screen.destroy();
        }
    }

    <T extends Activity> ActivityController<T> controller(Class<T> screen, Intent intent) {
        // setup() drives the activity through create, start and resume, so it is visible before
        // the test touches it.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        return controller;
    }

    <T extends Activity> T start(Class<T> screen) {
        // A null intent starts the screen without extras.
        return controller(screen, null).get();
    }

    static View view(Activity activity, String idName) {
        // Looks the id up by its resource name, which lets tests name views as strings, including
        // names built from a prefix and a number such as APR plus n.
        return activity.findViewById(activity.getResources().getIdentifier(idName, "id", activity.getPackageName()));
    }

    /** Runs the main looper until the condition holds; the app's java.util.Timers run meanwhile. */
    static void until(BooleanSupplier condition) {
        // A wall-clock limit of 10 seconds, because the app's timers run on their own threads in
        // real time.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Runs whatever the timers have posted to the main thread so far, then checks the
            // condition.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                // Short sleeps give the timer threads real time to advance between checks.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static void click(Activity activity, String idName) {
        view(activity, idName).performClick();
        // Idling after the click lets dialogs and posted updates appear before the test reads
        // them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps LFK and returns the number of the piece that came in, still sliding in. */
    static int deal(Activity activity, int pieces) {
        assertEquals(View.VISIBLE, view(activity, "LFK").getVisibility());
        view(activity, "LFK").performClick();
        int dealt = 0;
        // Scans APR1..APRpieces; more than one visible piece fails the test, and 0 is returned
        // when none became visible.
        for (int n = 1; n <= pieces; n++) {
            if (view(activity, "APR" + n).getVisibility() == View.VISIBLE) {
                assertEquals("one piece at a time", 0, dealt);
                dealt = n;
            }
        }
        return dealt;
    }

    /** Touches the piece, drags it by the finger until its corner is over the target, lets go. */
    static void drag(View piece, View target) {
        slide(piece, target);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The same finger, so quick that the main looper runs nothing meanwhile. */
    static void slide(View piece, View target) {
        int[] from = new int[2];
        int[] to = new int[2];
        piece.getLocationOnScreen(from);
        target.getLocationOnScreen(to);
        long t = SystemClock.uptimeMillis();
        // All three events share downTime t; the +1 offsets put the finger just inside the piece's
        // top-left corner and then just inside the target's, so the piece ends with its corner
        // over the target.
        piece.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from[0] + 1, from[1] + 1, 0));
        piece.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, to[0] + 1, to[1] + 1, 0));
        piece.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, to[0] + 1, to[1] + 1, 0));
    }

    /** Taps LFK2 until piece n stands upright; on PlayActivity4 piece 1 comes turned. */
    static void turnUpright(Activity activity, int n) {
        // Each LFK2 tap is expected to turn the piece by a further 90 degrees until its rotation
        // reads 0.
        while (view(activity, "IM" + n).getRotation() != 0) {
            view(activity, "LFK2").performClick();
        }
    }

    /** Deals the next piece, turns it upright, and slides it home. */
    static void placeNext(Activity activity, int pieces) {
        int n = deal(activity, pieces);
        turnUpright(activity, n);
        slide(view(activity, "APR" + n), slot(activity, pieces, n));
    }

    /** Slot n's image: IMRn on the 12-piece board, B1..B6, C1..C6, D1..D6, H1..H6 on the 24. */
    static View slot(Activity activity, int pieces, int n) {
        if (pieces == 12) {
            return view(activity, "IMR" + n);
        }
        // Six slots to a row: n=1 gives IMB1; n=14 gives 13/6=2, so D, and 13%6+1=2, so IMD2; n=24
        // gives IMH6.
        return view(activity, "IM" + "BCDH".charAt((n - 1) / 6) + ((n - 1) % 6 + 1));
    }

    static void place(Activity activity, int pieces, int n) {
        drag(view(activity, "APR" + n), slot(activity, pieces, n));
    }

    static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static CharSequence message(AlertDialog dialog) {
        return shadowOf(dialog).getMessage();
    }

    static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Class<?> started(Activity activity) {
        // Takes the next started intent off the shadow's queue, so a second call returns the one
        // after it, or null.
        Intent next = shadowOf(activity).getNextStartedActivity();
        try {
            return next == null ? null : Class.forName(next.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
