/*
 * Application object whose public fields act as settings shared by every screen, which read and
 * write them directly, plus two helpers. isNetworkAvailable asks the ConnectivityManager for the
 * active network. loadBitmap decodes a drawable resource at a power-of-two reduction chosen from
 * sizeimage, so that large pictures are not loaded at full size.
 */
package pers.note.photoalbum;

import android.app.Application;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ImageView;

/**
 * State shared by every screen: the preferences file, the language, coins, the chosen level, the
 * screen metrics and the timer delays.
 */
public class MyApplication extends Application {

    /** Name of the SharedPreferences file every screen opens. */
    public String Preferences = "photoalbum";
    /** "RU" for Russian texts, "" for English; set by MainActivity. */
    public String SelectLanguage = "";
    /** Coins; the play screens load it from "Summak". */
    public int SUMMAK = 0;
    /** Chosen level 1..3, set by SelectLevel. */
    public int levelnomer = 1;
    /** Coins a watched rewarded ad adds. */
    public int priz = 5;
    /** Size in pixels that loadBitmap aims at, and the screen density; set by MainActivity. */
    public int sizeimage = 0;
    public float density = 1f;
    /** Left and right volume of the placement sound. */
    public float aleft = 1f, arite = 1f;
    /** Selects the demo ad blocks. */
    public boolean contrads = BuildConfig.DEBUG;
    /** Preview shown, missed piece returns, last piece placed to the win (ms). */
    public long timeimage = 3000, timeimageA = 1500, timeimageB = 1500;
    /** One clock tick of the 12-piece and of the 24-piece screens (ms); 12 ticks end a round. */
    public long timeimageC = 15000, timeimageD = 30000;

    /**
     * Returns false when there is no active network, or when the active one is not connected.
     */
    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Decodes a drawable, sampled down toward sizeimage, into the view. */
    public void loadBitmap(int drawableId, ImageView view) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only fills outWidth and outHeight without allocating pixels, so the
        // sample size can be chosen before the real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), drawableId, options);
        int sample = 1;
        // Doubles the sample while the shorter side, divided by the next sample, still reaches
        // sizeimage, so the decoded shorter side stays at or above sizeimage. Example: 2000x1500
        // with sizeimage 400: 1500/2=750 gives sample 2, then 1500/4=375 stops the loop, so the
        // picture decodes at 1000x750. With sizeimage 0 the loop never runs and the full size is
        // decoded.
        while (sizeimage > 0 && Math.min(options.outWidth, options.outHeight) / (sample * 2) >= sizeimage) {
            sample *= 2;
        }
        // Must be reset, or the second decode would again return only bounds and no bitmap.
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        view.setImageBitmap(BitmapFactory.decodeResource(getResources(), drawableId, options));
    }
}
