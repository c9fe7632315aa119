/*
 * Stand-in for the ad SDK's rewarded ad (an ad service is not rebuilt here): it shows nothing.
 * A load reports loaded; show reports shown, rewarded and dismissed. Each report reaches the
 * listener on the main thread, unless destroy came first.
 */
package com.yandex.mobile.ads.rewarded;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yandex.mobile.ads.common.AdRequest;

public class RewardedAd {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private RewardedAdEventListener listener;

    public RewardedAd(Context context) {
    }

    public void setBlockId(String blockId) {
    }

    public void setRewardedAdEventListener(RewardedAdEventListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest adRequest) {
        handler.post(() -> {
            if (listener != null) {
                listener.onAdLoaded();
            }
        });
    }

    public void show() {
        // Shown, rewarded and dismissed arrive back to back in one main-thread task, whereas the
        // SDK displays a full-screen ad and reports these as the user watches and closes it.
        handler.post(() -> {
            if (listener != null) {
                listener.onAdShown();
                listener.onRewarded(new Reward());
                listener.onAdDismissed();
            }
        });
    }

    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
