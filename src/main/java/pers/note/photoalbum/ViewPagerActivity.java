/*
 * Shows one asset picture for the current level in a ViewPager and moves a per-level picture
 * counter forward. onCreate reads the counter for app.levelnomer from preferences ("levelpic1" to
 * "levelpic3", default -1). It builds the asset name from a level prefix plus the counter, decodes
 * that file into the static bmOriginal and makes it the only entry of the static list bm. The list
 * is cleared on create and on destroy. Back increments and saves the counter before returning to
 * the level's play screen, so the next visit opens the next file.
 */
package pers.note.photoalbum;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.KeyEvent;

import androidx.viewpager.widget.ViewPager;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class ViewPagerActivity extends Activity {

    static Bitmap bmOriginal;
    /**
     * Static, so all instances share it. Because onCreate clears it before adding, it holds just
     * the current picture afterwards.
     */
    static ArrayList<Bitmap> bm=new ArrayList<>();
    private ViewPager mViewPager;
    private static final String ISLOCKED_ARG = "isLocked";
    MyApplication app;
    private final Intent i = new Intent();
    /**
     * Holds -1 when no counter was saved yet for the level.
     */
    int Levelpic=0;
    SharedPreferences settings;
    String namepic;
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        app = (MyApplication) getApplicationContext();
        settings = getSharedPreferences(app.Preferences, Context.MODE_PRIVATE);
        setContentView(R.layout.view_pager);
        // Must run before the name is built, since the counter picks the file.
        LoadPref();
        bm.clear();
        if(app.levelnomer==1){namepic="pict";}
        if(app.levelnomer==2){namepic="pick";}
        if(app.levelnomer==3){namepic="picr";}
            InputStream inputStream = null;
            try {
                // For example, level 2 with a saved counter of 4 opens "pick4.jpg". With nothing
                // saved on level 1 it opens "pict-1.jpg".
                inputStream = getAssets().open(namepic+Levelpic+".jpg");
                bmOriginal = BitmapFactory.decodeStream(inputStream);

                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        bm.add(bmOriginal);
        mViewPager = findViewById(R.id.view_pager);
        mViewPager.setAdapter(new ViewPagerAdapter());
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onPostCreate(savedInstanceState, persistentState);
        // Moves the counter forward and saves it, the same way Back does.
        Levelpic++;
        SaveLevel();
    }


    private boolean isViewPagerActive() {
        return (mViewPager instanceof HackyViewPager);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The locked flag is saved only when the pager is a HackyViewPager.
        if (isViewPagerActive()) {
            outState.putBoolean(ISLOCKED_ARG, ((HackyViewPager) mViewPager).isLocked());
        }
        super.onSaveInstanceState(outState);
    }

    private void LoadPref() {
       // The three checks are separate, and a levelnomer outside 1 to 3 leaves Levelpic at 0.
       if(app.levelnomer==1){Levelpic =settings.getInt("levelpic1", -1);}
        if(app.levelnomer==2){Levelpic =settings.getInt("levelpic2", -1);}
        if(app.levelnomer==3){Levelpic =settings.getInt("levelpic3", -1);}
    }

    private void SaveLevel() {
        SharedPreferences.Editor editor;
        editor = settings.edit();
        // Writes only the key for the current level, so the counters of other levels keep their
        // values.
        if(app.levelnomer==1){editor.putInt("levelpic1", Levelpic);}
        if(app.levelnomer==2){editor.putInt("levelpic2", Levelpic);}
        if(app.levelnomer==3){editor.putInt("levelpic3", Levelpic);}
        editor.apply();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bm.clear();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // For example, a counter of 4 is saved as 5, and the next onCreate opens picture 5.
            Levelpic++;
            SaveLevel();
            if(app.levelnomer==1) {i.setClass(this, PlayActivity1.class);}
            if(app.levelnomer==2) {i.setClass(this, PlayActivity2.class);}
            if(app.levelnomer==3) {i.setClass(this, PlayActivity3.class);}
            startActivity(i);
            finish();
        }
        return false;
    }
}
