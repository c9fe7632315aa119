/*
 * Offers the player a rewarded ad and, once the reward arrives, adds app.priz to a counter kept in
 * shared preferences before going back to the play screen for the current level. onCreate sets the
 * texts and background from app.SelectLanguage and reads the counter. image_click either returns
 * to play at once (IMT1) or, if a network is available, shows the waiting layout and requests an
 * ad (IMT2). The listener shows the ad as soon as it loads. On reward it opens a dialog whose
 * button saves the new total and leaves. Back, IMT1 and that button all pick PlayActivity1 to 3 by
 * app.levelnomer and finish this activity.
 */
package pers.note.photoalbum;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.rewarded.Reward;
import com.yandex.mobile.ads.rewarded.RewardedAd;
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener;

public class AdsActivity extends Activity {
    /**
     * One Intent is reused by every navigation path, and its target class is set just before each
     * startActivity.
     */
    private final Intent i = new Intent();
    RelativeLayout RLL;
    RelativeLayout RLL1;
    ImageView img;
    TextView tw,tw1;
    private MyApplication app;
    private SharedPreferences settings;
    /**
     * In-memory copy of the "Summak" preference. It is 0 when nothing has been saved yet.
     */
    int SUMMAK=0;
    private RewardedAd mRewardedAd;
    public static String BLOCK_ID ;

    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        app = (MyApplication) getApplicationContext();
        // Opened under app.Preferences, the same name that SelectLevel, Nastr and
        // ViewPagerActivity use, so "Summak" lives in the shared preference file.
        settings = getSharedPreferences(app.Preferences, Context.MODE_PRIVATE);
        setContentView(R.layout.activity_ads);
        RLL=findViewById(R.id.RLT1);
        RLL1=findViewById(R.id.TZBL);
        img=findViewById(R.id.IMT3);
        tw=findViewById(R.id.TL1);
        tw1=findViewById(R.id.TZBL1);
        // Any language value other than "RU" gets the English texts and the other background
        // image.
        if(app.SelectLanguage.equals("RU"))
        {
            tw.setText(getString(R.string.RU10));
            tw1.setText(getString(R.string.RU17));
            app.loadBitmap(R.drawable.fondb,img);
        } else
        {
            tw.setText(getString(R.string.ENG10));
            tw1.setText(getString(R.string.ENG17));
            app.loadBitmap(R.drawable.fonda,img);
        }
        // Must run after settings is assigned, because LoadPref reads from it.
        LoadPref();
    }

    public void image_click(View v) {
        switch (v.getId()) {
            case R.id.IMT1:
                // The three checks are independent, and a levelnomer outside 1 to 3 leaves the
                // Intent's class as it was.
                if(app.levelnomer==1) {i.setClass(this, PlayActivity1.class);}
                if(app.levelnomer==2) {i.setClass(this, PlayActivity2.class);}
                if(app.levelnomer==3) {i.setClass(this, PlayActivity3.class);}
                startActivity(i);
                finish();
                break;
            case R.id.IMT2:
                // When offline, only an informational dialog appears and no ad is requested. Its
                // Ok button does nothing beyond closing the dialog.
                if(!app.isNetworkAvailable(app)) {
                    AlertDialog.Builder ad=new AlertDialog.Builder(new ContextThemeWrapper(this, android.R.style.Theme_DeviceDefault_Light_NoActionBar));
                    String message;
                    String title;
                    if(app.SelectLanguage.equals("RU"))
                    {
                        message=getString(R.string.RU1);
                        title=getString(R.string.RU13);
                    } else
                    {
                        message=getString(R.string.ENG1);
                        title=getString(R.string.ENG13);
                    }

                    ad.setTitle(title);
                    ad.setMessage(message);
                    ad.setPositiveButton("Ok", (dialog, arg1) -> {

                    });
                    ad.show();
                    break;
                } else
                {
                    // RLL1 stays visible while the request runs, and onAdFailedToLoad hides it
                    // again.
                    RLL1.setVisibility(View.VISIBLE);
                    // Each tap creates a fresh RewardedAd and overwrites the field, and the
                    // listener shows whichever ad the field holds when loading ends.
                    mRewardedAd = createRewardedAd();
                    mRewardedAd.loadAd(new AdRequest.Builder().build());
                }


                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mRewardedAd != null) {
            mRewardedAd.setRewardedAdEventListener(null);
            mRewardedAd.destroy();
        }
        BLOCK_ID="";
    }

    /**
     * Picks the block id by app.contrads, stores it in the static BLOCK_ID and attaches a new
     * listener. Loading is left to the caller.
     */
    private RewardedAd createRewardedAd() {
        if(app.contrads){BLOCK_ID = "R-M-DEMO-rewarded-client-side-rtb";}
        else {BLOCK_ID = "R-M-657939-2";}
        RewardedAd rewardedAd = new RewardedAd(this);
        rewardedAd.setBlockId(BLOCK_ID);
        rewardedAd.setRewardedAdEventListener(new RewardedAdListener());
        return rewardedAd;
    }
    /**
     * Only onAdLoaded, onAdFailedToLoad and onRewarded act, and the other callbacks are empty.
     */
    private class RewardedAdListener implements RewardedAdEventListener {

        @Override
        public void onAdLoaded() {
            // Guards against a load callback arriving after the field was cleared or never set.
            if (mRewardedAd != null) {
                mRewardedAd.show();

                // RLL is hidden once show has been called, so the layout under the ad no longer
                // offers the choice.
                RLL.setVisibility(View.GONE);
            }
        }

        @Override
        public void onAdFailedToLoad(final AdRequestError adRequestError) {
            // No ad comes: the waiting layout goes, and the offer can be taken again.
            RLL1.setVisibility(View.GONE);
        }

        @Override
        public void onAdShown() {
        }

        @Override
        public void onAdDismissed() {
        }

        @Override
        public void onLeftApplication() {
        }

        @Override
        public void onReturnedToApplication() {
        }

        @Override
        public void onRewarded(final Reward reward) {
            AlertDialog.Builder ad=new AlertDialog.Builder(new ContextThemeWrapper(AdsActivity.this, android.R.style.Theme_DeviceDefault_Light_NoActionBar));
            String message;
            String title;
            String OK;
            if(app.SelectLanguage.equals("RU"))
            {
                message=getString(R.string.RU8);
                OK=getString(R.string.RU14);
                title="Отлично!";
            } else
            {
                message=getString(R.string.ENG8);
                OK=getString(R.string.ENG14);
                title="fine!";
            }

            ad.setTitle(title);
            ad.setCancelable(false);
            ad.setMessage(message);
            ad.setIcon(R.mipmap.hok);
            ad.setPositiveButton(OK, (dialog, arg1) -> {
                // Adds to the value read in onCreate. When nothing was saved before, that value is
                // 0, so a priz of 5 stores 5.
                SUMMAK=SUMMAK+app.priz;
                // Saved before navigating, so the new total is already in preferences when the
                // play screen starts.
                SaveData();
                if(app.levelnomer==1) {i.setClass(AdsActivity.this, PlayActivity1.class);}
                if(app.levelnomer==2) {i.setClass(AdsActivity.this, PlayActivity2.class);}
                if(app.levelnomer==3) {i.setClass(AdsActivity.this, PlayActivity3.class);}
                startActivity(i);
                finish();
            });
            ad.show();

        }
    }

    /**
     * Reads "Summak" into SUMMAK, with 0 as the default when the key is absent.
     */
    private void LoadPref() {
        SUMMAK=settings.getInt("Summak", 0);
    }

    /**
     * apply() updates the in-memory preferences at once and writes them to disk in the background.
     */
    private void SaveData() {
        SharedPreferences.Editor editor;
        editor = settings.edit();
        editor.putInt("Summak", SUMMAK);
        editor.apply();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(app.levelnomer==1) {i.setClass(this, PlayActivity1.class);}
            if(app.levelnomer==2) {i.setClass(this, PlayActivity2.class);}
            if(app.levelnomer==3) {i.setClass(this, PlayActivity3.class);}
            startActivity(i);
            finish();
        }
        return false;
    }
}
