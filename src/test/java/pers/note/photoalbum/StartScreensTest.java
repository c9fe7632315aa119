/*
 * Robolectric tests of the screens before a puzzle: the start screen opened as the launcher opens
 * it, the level chooser and its tiles, the info screen and the settings screen. They check what
 * these screens set in the shared app object, which screen each tap or back press starts, and how
 * the start screen behaves offline.
 */
package pers.note.photoalbum;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

public class StartScreensTest extends ScreenTest {

    private static final KeyEvent BACK = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

    private MainActivity launch() {
        // Asks the package manager for the launcher intent, so the test also checks that
        // MainActivity is the activity the manifest launches.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        return controller(MainActivity.class, launcher).get();
    }

    @Test
    public void theLauncherOpensTheStartScreen() {
        MainActivity main = launch();
        assertEquals(View.VISIBLE, main.findViewById(R.id.banner_view).getVisibility());
        assertNotNull(((ImageView) main.findViewById(R.id.image_fon)).getDrawable());
        assertNotNull(((ImageView) main.findViewById(R.id.image_m)).getDrawable());
        assertEquals("", app.SelectLanguage);
        // The start screen is expected to set sizeimage from dimension w1 and density from the
        // display, both shared through MyApplication.
        assertEquals((int) main.getResources().getDimension(R.dimen.w1), app.sizeimage);
        assertEquals(main.getResources().getDisplayMetrics().density, app.density, 0);

        click(main, "LL1");
        assertEquals(SelectLevel.class, started(main));
        assertTrue(main.isFinishing());
    }

    @Test
    public void aRussianDeviceGetsRussianTexts() {
        Locale before = Locale.getDefault();
        // Switches the default locale to Russian for this test only; finally restores it, so later
        // tests still see English.
        Locale.setDefault(new Locale("ru", "RU"));
        try {
            launch();
            assertEquals("RU", app.SelectLanguage);
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void offlineTheStartScreenWarnsAndLeadsNowhere() {
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network makes isNetworkAvailable false for this test.
        shadowOf(network).setActiveNetworkInfo(null);
        MainActivity main = launch();
        AlertDialog warning = dialog();
        assertEquals(main.getString(R.string.ENG1), message(warning));
        // Offline, LL1 finishes the start screen without starting anything.
        click(main, "LL1");
        assertNull(started(main));
        assertTrue(main.isFinishing());

        // A fresh launch shows the warning again, and its positive button closes the screen.
        MainActivity again = launch();
        press(dialog(), AlertDialog.BUTTON_POSITIVE);
        assertTrue(again.isFinishing());
    }

    @Test
    public void eachTileOpensItsScreen() {
        String[] tiles = {"image_m1", "image_m2", "image_m3", "image_m4", "image_info"};
        Class<?>[] targets = {PlayActivity1.class, PlayActivity2.class, PlayActivity3.class, PlayActivity4.class, Info.class};
        // Expected level after each tap; the info tile leaves the 0 set below untouched, and
        // image_m4 is expected to use level 3 as well.
        int[] levels = {1, 2, 3, 3, 0};
        for (int k = 0; k < tiles.length; k++) {
            // Reset before each tile, so a level left by the previous round cannot pass the check.
            app.levelnomer = 0;
            SelectLevel chooser = start(SelectLevel.class);
            assertEquals(View.VISIBLE, chooser.findViewById(R.id.banner_view_s).getVisibility());
            click(chooser, tiles[k]);
            assertEquals(tiles[k], targets[k], started(chooser));
            assertEquals(tiles[k], levels[k], app.levelnomer);
            assertTrue(chooser.isFinishing());
        }
    }

    @Test
    public void backFromTheLevelChooserReopensTheStartScreen() {
        SelectLevel chooser = start(SelectLevel.class);
        chooser.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
        assertEquals(MainActivity.class, started(chooser));
        assertTrue(chooser.isFinishing());
    }

    @Test
    public void theInfoScreenExplainsAndGoesBackToTheChooser() {
        Info info = start(Info.class);
        // First child of the content frame, which is the screen's own root view.
        View text = ((android.view.ViewGroup) info.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(text.isShown());
        info.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
        assertEquals(SelectLevel.class, started(info));
        assertTrue(info.isFinishing());
    }

    @Test
    public void theSettingsScreenOpensThePreferencesAndShowsInfo() {
        Nastr settings = controller(Nastr.class, new Intent(app, Nastr.class)).get();
        // Same instance as prefs, since getSharedPreferences hands out one object per file name
        // within a process.
        assertSame(prefs, settings.settings);
        settings.ShowInfo("saved");
        assertEquals("saved", ShadowToast.getTextOfLatestToast());
    }
}
