/*
 * Stand-in for the ad SDK's load error (an ad service is not rebuilt here). The stand-in ads
 * never fail, so only a test creates one.
 */
package com.yandex.mobile.ads.common;

public class AdRequestError {
}
