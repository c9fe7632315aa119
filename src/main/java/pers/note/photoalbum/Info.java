/*
 * Shows the static info layout, and Back opens SelectLevel and finishes this screen.
 */
package pers.note.photoalbum;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

public class Info extends Activity {

    private final Intent i = new Intent();

    private final Intent intent = new Intent(Intent.ACTION_VIEW);

    /**
     * Called with the activity is first created.
     */
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.info);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only Back navigates, and false is returned for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            i.setClass(this, SelectLevel.class);
            startActivity(i);
            finish();
        }
        return false;
    }

}
