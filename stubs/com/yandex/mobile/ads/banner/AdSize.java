/*
 * Stand-in for the ad SDK's banner size (an ad service is not rebuilt here).
 */
package com.yandex.mobile.ads.banner;

public class AdSize {

    private AdSize() {
    }

    public static AdSize flexibleSize(int width) {
        // The width is ignored here; the SDK's size keeps it.
        return new AdSize();
    }
}
