/*
 * Stand-in for the ad SDK's ad request (an ad service is not rebuilt here). It carries nothing.
 */
package com.yandex.mobile.ads.common;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
