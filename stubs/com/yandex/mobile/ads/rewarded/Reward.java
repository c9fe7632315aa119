/*
 * Stand-in for the ad SDK's reward (an ad service is not rebuilt here). The prize itself is the
 * app's own setting.
 */
package com.yandex.mobile.ads.rewarded;

public class Reward {
}
