/*
 * Start screen that loads the banner and the background and start images, then plays a fade on the
 * start image and a slide on RL. It also fills the shared MyApplication fields that later screens
 * read: sizeimage, SelectLanguage and density. SelectLanguage becomes "RU" only when the default
 * locale's display language equals the string below, and it is empty otherwise. Without a network,
 * st is set and a dialog whose Ok closes the screen is shown. In that case a tap on LL1 only
 * finishes instead of opening SelectLevel.
 */
package pers.note.photoalbum;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.yandex.mobile.ads.banner.AdSize;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;

import java.util.Locale;

public class MainActivity extends Activity {
    MyApplication app;
    ImageView image,image1;
    RelativeLayout RL;
    private final Intent i = new Intent();
    /**
     * True when onCreate found no network, and Laout_click reads it to decide whether to move on.
     */
    boolean st=false;
    private BannerAdView mBannerAdView;
    String blockId_banner;
    private AdRequest mAdRequest;
    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        app = (MyApplication) getApplicationContext();
        setContentView(R.layout.main_layout);
        RL=findViewById(R.id.LL2);
        image = findViewById(R.id.image_m);
        image1 = findViewById(R.id.image_fon);
        // getDimension returns pixels as a float, and the cast truncates it, e.g. 120.75 becomes
        // 120.
        app.sizeimage=(int) getResources().getDimension(R.dimen.w1);

        // возможности баннера
        initBannerView();

        app.loadBitmap(R.drawable.fonmain,image1);
        app.loadBitmap(R.drawable.startapp,image);
        Animation myFadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.alpha);
        myFadeInAnimation.setDuration(2500);
        image.startAnimation(myFadeInAnimation);
        Animation myAnimation = AnimationUtils.loadAnimation(this, R.anim.right_to_left);
        myAnimation.setDuration(1500);
        RL.startAnimation(myAnimation);

        // The language is decided once here, and every other screen only reads app.SelectLanguage.
        Locale currentLocale = Locale.getDefault();
        String str=currentLocale.getDisplayLanguage();
        String russian="\u0440\u0443\u0441\u0441\u043A\u0438\u0439";//"русский";

        if(str.equals(russian))
        {
            app.SelectLanguage="RU";
        } else {app.SelectLanguage="";}
        app.density=getResources().getDisplayMetrics().density;
        // Checked after SelectLanguage is set, because the dialog texts depend on it.
        if(!app.isNetworkAvailable(app))
        {
            st=true;
            AlertDialog.Builder ad=new AlertDialog.Builder(new ContextThemeWrapper(this, android.R.style.Theme_DeviceDefault_Light_NoActionBar));
            String message;
            if(app.SelectLanguage.equals("RU"))
                 {
                    message=getString(R.string.RU1);
                     ad.setTitle("Внимание!");
                 } else
                 {
                     message=getString(R.string.ENG1);
                     ad.setTitle("Warning!");
                 }

            ad.setMessage(message);
            // Ok finishes this start screen instead of just closing the dialog.
            ad.setPositiveButton("Ok", (dialog, arg1) -> {
                finish();
            });
            ad.show();
        } else
        {
            st=false;
        }
    }


    public void Laout_click(View v) {
        switch (v.getId()) {
            case R.id.LL1:
               // When offline the tap only finishes, without opening the level screen.
               if(!st) {
                   i.setClass(this, SelectLevel.class);
                   startActivity(i);
               }
                finish();
                break;
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Инициализация и загрузка баннера
     */
    private void initBannerView() {
        // The block id is chosen by app.contrads from the same two values SelectLevel uses.
        if(app.contrads) {blockId_banner = "R-M-DEMO-320x50";}
        else {blockId_banner = "R-M-657939-3";}
        mBannerAdView = findViewById(R.id.banner_view);
        mBannerAdView.setBlockId(blockId_banner);
        mBannerAdView.setAdSize(AdSize.flexibleSize(-1));

        mAdRequest = new AdRequest.Builder().build();
        // The listener is attached before loadAd so onAdLoaded cannot be missed, and that callback
        // makes the banner visible.
        mBannerAdView.setBannerAdEventListener(mBannerAdEventListener);
        mBannerAdView.loadAd(mAdRequest);
    }

    /**
     * Only onAdLoaded acts, and the remaining callbacks are empty.
     */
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

    private void refreshBannerAd() {
        mBannerAdView.setVisibility(View.INVISIBLE);
    }
}
