/*
 * Loads and shows a full-screen interstitial ad from the ad SDK. Loads and shows are queued
 * through one static Handler, and posting either one replaces a pending one of the same kind.
 * onCreate with an Activity creates the ad and queues the first load after 1 second; each close
 * reloads after 10 ms and each failure after 10 seconds. While the interstitial is up, a visible
 * banner is hidden through AdManager and recorded in Parms.bnanner_hideing, so that onAdClose can
 * put it back.
 */
package com.sdk.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.heytap.msp.mobad.api.ad.InterstitialAd;
import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;
import com.sdk.utils.AdManager;
import com.sdk.utils.MainUtils;
import com.sdk.utils.Parms;

public class InterstitialAD implements IInterstitialAdListener {

    public static Context mContext;
    private static final String TAG = "InterstitialAD";
    private static final int SHOW_AD = 0,
            LOAD_AD = 1;
    private static InterstitialAd mInterstitialAd;
    private static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case LOAD_AD:
                    load_ad();
                    break;
                case SHOW_AD:
                    show_ad();
                    break;
            }
        }
    };
    /**
     * The value stays -1 until the two-argument show_ad_delay sets it. It then stays in effect for
     * later shows and is passed to AdManager on each click.
     */
    private static int which_reward = -1;

    public static void onCreate(Context context) {
        mContext = context;
        init();
    }

    private static void init() {
        // If creation throws, the failure is logged and mInterstitialAd stays null, which makes
        // load_ad, show_ad and onDestroy skip the SDK.
        try {
            mInterstitialAd = new InterstitialAd((Activity) mContext, Parms.INTERSTITIAL_POS_ID);
            mInterstitialAd.setAdListener(new InterstitialAD());
            load_ad_delay(1000);
        } catch (Exception e) {
            MainUtils.showExceptionLog(TAG, e);
        }
    }

    public static void load_ad_delay(long time) {
        mHandler.removeMessages(LOAD_AD);
        mHandler.sendEmptyMessageDelayed(LOAD_AD, time);
    }

    public static void load_ad() {
        if (mInterstitialAd != null) {
            mInterstitialAd.loadAd();
        }
    }

    public static void show_ad_delay(long time) {
        mHandler.removeMessages(SHOW_AD);
        mHandler.sendEmptyMessageDelayed(SHOW_AD, time);
    }

    /**
     * This stores which_reward before queueing the show, so a click during this show reports that
     * value.
     */
    public static void show_ad_delay(int which_reward, long time) {
        InterstitialAD.which_reward = which_reward;
        show_ad_delay(time);
    }

    public static void show_ad() {
        if (mInterstitialAd != null) {
            // showAd is called whether or not a load has finished, and the log line below is
            // written in both cases.
            mInterstitialAd.showAd();
        }
        MainUtils.show_log(TAG, "show_ad");
    }

    public static void onPause() {
    }

    public static void onResume() {
    }

    public static void onDestroy() {
        // Queued loads and shows are removed before the ad is destroyed, so none of them runs
        // afterward.
        mHandler.removeCallbacksAndMessages(null);
        if (mInterstitialAd != null) {
            mInterstitialAd.destroyAd();
        }
    }

    @Override
    public void onAdReady() {
        MainUtils.show_log(TAG, "onAdReady ....");
    }

    @Override
    public void onAdClose() {
        AdManager.onInterAdClose(0);
        load_ad_delay(10);
        // Restores the banner only if this class hid it in onAdShow. The flag is cleared before
        // the banner show is posted, so only one restore happens per hide.
        if (Parms.bnanner_hideing) {
            Parms.bnanner_hideing = false;
            Parms.banner_is_showing = false;
            AdManager.post_show_banner(AdManager.NATIVE_BANNER, 100);

        }
    }

    @Override
    public void onAdShow() {
        AdManager.onInterAdShow(0);

        // The banner is hidden only when one is currently showing, so onAdClose restores only a
        // banner that this code hid.
        if (Parms.banner_is_showing) {
            Parms.bnanner_hideing = true;
            AdManager.post_hide_banner_invisible(AdManager.NATIVE_BANNER, 100);
        }
    }

    @Override
    public void onAdFailed(String s) {
        MainUtils.show_log(TAG, "onAdFailed ===> " + s);
        load_ad_delay(10000);
    }

    @Override
    public void onAdClick() {
        AdManager.onInterAdClick(which_reward);
    }

    @Override
    public void onAdFailed(int errCode, String errMsg) {
        // Both failure callbacks share the same log and the same 10-second retry.
        onAdFailed(errMsg);
    }
}
