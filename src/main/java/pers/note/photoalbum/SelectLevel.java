/*
 * Level chooser that shows a banner and sends image taps to a play screen or the info screen. For
 * level images it first stores the choice in app.levelnomer, which AdsActivity and
 * ViewPagerActivity later use to pick their target screen and preference keys. Every routed tap
 * starts the chosen activity and finishes this one, and Back returns to MainActivity.
 */
package pers.note.photoalbum;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.yandex.mobile.ads.banner.AdSize;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;

public class SelectLevel extends Activity {

    /**
     * One Intent is reused for every route, and only its class changes.
     */
    private final Intent i = new Intent();
    private MyApplication app;
    private BannerAdView mBannerAdView;
    String blockId_banner;
    private AdRequest mAdRequest;
    SharedPreferences settings;
    /**
     * Called with the activity is first created.
     */
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        app = (MyApplication) getApplicationContext();

        settings = getSharedPreferences(app.Preferences, Context.MODE_PRIVATE);
        setContentView(R.layout.select_level);

        initBannerView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Each level case writes levelnomer before navigating so later screens see the choice.
     * image_info leaves levelnomer unchanged.
     */
    public void Laout_click(View v) {
        switch (v.getId()) {
            case R.id.image_m1:
                app.levelnomer=1;
                i.setClass(this, PlayActivity1.class);
                break;
            case R.id.image_m2:
                app.levelnomer=2;
                i.setClass(this, PlayActivity2.class);
                break;
            case R.id.image_m3:
                app.levelnomer=3;
                i.setClass(this, PlayActivity3.class);
                break;
            case R.id.image_m4:
                app.levelnomer=3;
                i.setClass(this, PlayActivity4.class);
                break;
            case R.id.image_info:
                i.setClass(this, Info.class);
                break;

        }
        // Runs after the switch for every click routed to this handler, so this screen always
        // closes after a tap.
        startActivity(i);
        finish();
    }

    /**
     * Инициализация и загрузка баннера
     */
    private void initBannerView() {
        // The block id is chosen by app.contrads from the same two values MainActivity uses.
        if(app.contrads) {blockId_banner = "R-M-DEMO-320x50";}
        else {
            blockId_banner = "R-M-657939-3";
        }
        mBannerAdView = findViewById(R.id.banner_view_s);
        mBannerAdView.setBlockId(blockId_banner);
        mBannerAdView.setAdSize(AdSize.flexibleSize(-1));

        mAdRequest = new AdRequest.Builder().build();
        // The listener is attached before loadAd so the loaded callback can make the banner
        // visible.
        mBannerAdView.setBannerAdEventListener(mBannerAdEventListener);
        mBannerAdView.loadAd(mAdRequest);
    }

    private final BannerAdEventListener mBannerAdEventListener = new BannerAdEventListener() {
        @Override
        public void onAdLoaded() {
            mBannerAdView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAdFailedToLoad(final AdRequestError adRequestError) {
        }

        @Override
        public void onLeftApplication() {
        }

        @Override
        public void onReturnedToApplication() {
        }
    };
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back reopens the start screen, and false is returned for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            i.setClass(this, MainActivity.class);
            startActivity(i);
            finish();
        }
        return false;
    }
}
