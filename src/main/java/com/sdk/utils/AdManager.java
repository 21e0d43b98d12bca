/*
 * Collects the ad controllers' events for the game and routes the game's banner requests to the
 * matching controller. Each on* method logs its event name and value under this class's tag, which
 * is what the tests count. The two post_* methods choose a controller by banner kind. A kind other
 * than SDK_BANNER or NATIVE_BANNER does nothing.
 */
package com.sdk.utils;

import com.sdk.ads.BannerAD;
import com.sdk.ads.NativeBannerAd;

/**
 * The hub between the ad controllers and the game. The game behind the event reports is not in
 * this source, so they are logged.
 */
public class AdManager {
    private static final String TAG = "AdManager";
    /** Banner kinds for post_show_banner and post_hide_banner_invisible. */
    public static final int SDK_BANNER = 1, NATIVE_BANNER = 2;

    /**
     * The message is the event name, a space, then the value. For example,
     * report("onInterAdClick", 3) logs "onInterAdClick 3".
     */
    private static void report(String event, int value) {
        MainUtils.show_log(TAG, event + " " + value);
    }

    public static void onBannerAdShow(int value) {
        report("onBannerAdShow", value);
    }

    public static void onBannerAdClick(int value) {
        report("onBannerAdClick", value);
    }

    public static void onBannerAdClose(int value) {
        report("onBannerAdClose", value);
    }

    public static void onInterAdShow(int value) {
        report("onInterAdShow", value);
    }

    public static void onInterAdClick(int value) {
        report("onInterAdClick", value);
    }

    public static void onInterAdClose(int value) {
        report("onInterAdClose", value);
    }

    public static void onVideoAdShow(int value) {
        report("onVideoAdShow", value);
    }

    public static void onVideoAdClick(int value) {
        report("onVideoAdClick", value);
    }

    public static void onVideoAdClose(int value) {
        report("onVideoAdClose", value);
    }

    public static void onVideoAdReward(int value) {
        report("onVideoAdReward", value);
    }

    public static void onVideoAdRewardFailed(int value) {
        report("onVideoAdRewardFailed", value);
    }

    /**
     * The delay is passed on only for the native banner. The SDK banner is hidden without it.
     */
    public static void post_hide_banner_invisible(int type, long delay) {
        if (type == SDK_BANNER)
            BannerAD.post_hide_ad_invisible();
        else if (type == NATIVE_BANNER)
            NativeBannerAd.post_hide_ad(delay);
    }

    public static void post_show_banner(int type, long delay) {
        if (type == SDK_BANNER)
            BannerAD.show_ad_visible(delay);
        else if (type == NATIVE_BANNER)
            NativeBannerAd.post_show_ad(delay);
    }
}
