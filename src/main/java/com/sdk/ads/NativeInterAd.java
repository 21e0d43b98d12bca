/*
 * Runs a native interstitial that rotates through several placement ids. init splits
 * Parms.NATIVE_INTER_POS_ID on commas into ads_id_list and schedules the first load one second
 * later. Each load destroys the previous NativeInterAdsLayout and builds a new one for the next id
 * in round-robin order. native_ad_ready is set by onAdReady and cleared on close, click or string
 * failure. It decides whether show_ad shows the ad or schedules a reload instead. Showing and
 * closing also hide and restore the native banner through AdManager, using flags kept in Parms.
 */
package com.sdk.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.heytap.msp.mobad.api.listener.INativeAdListener;
import com.heytap.msp.mobad.api.params.INativeAdData;
import com.heytap.msp.mobad.api.params.NativeAdError;
import com.sdk.utils.AdManager;
import com.sdk.utils.MainUtils;
import com.sdk.utils.Parms;

import java.util.List;

public class NativeInterAd implements INativeAdListener, ILocalNativeListener 
{
    public static NativeInterAdsLayout mNativeAd;
    public static Context mContext;

    public static boolean native_ad_ready = false;

    /**
     * Stays -1 until show_ad_delay sets it. It is passed to AdManager on show, close and click.
     */
    private static int reward_type = -1;

    private static final int SHOW_AD = 0;
    private static final int LOAD_AD = 1;
    private static final String TAG = "NativeInterAd";

    private static String split_sign = ",";
    private static String[] ads_id_list;
    private static int ads_id_count = 1;
    /**
     * Starts at 1, so with the ids a,b,c the first load uses 1 % 3 = 1 (b), then c, then a. With a
     * single id, index % 1 is always 0.
     */
    private static long current_ads_id_index = 1;
    
    /**
     * One listener instance is shared by every layout rebuilt in load_ad.
     */
    private static NativeInterAd native_inter_listen = null;

    public static void onCreate(Context context) {

        MainUtils.show_log(TAG, "onCreate");

        mContext = context;
        init();
    }

    private static void init() {

        // A value without a comma becomes a one-element list. Note that split drops trailing empty
        // strings.
        if (Parms.NATIVE_INTER_POS_ID.contains(split_sign))
            ads_id_list = Parms.NATIVE_INTER_POS_ID.split(split_sign);
        else {
            ads_id_list = new String[1];
            ads_id_list[0] = Parms.NATIVE_INTER_POS_ID;
        }

        ads_id_count = ads_id_list.length;

        MainUtils.show_log(TAG, "原生 插屏 id 个数 : " + ads_id_count);

        for (String ads : ads_id_list) {
            MainUtils.show_log(TAG, "原生 插屏 广告id 列表内容 : " + ads);
        }

        if(native_inter_listen == null)
            native_inter_listen = new NativeInterAd();

        post_load_ad(1000);
    }

    /**
     * Replaces the list and its count but keeps current_ads_id_index, so rotation continues at the
     * current index modulo the new length.
     */
    public static void set_ads_id_list(String[] mAdsIdList) {
        ads_id_list = mAdsIdList;
        ads_id_count = ads_id_list.length;

        MainUtils.show_log(TAG, "reset the id of native inter");
    }

    public static void load_ad() {

        MainUtils.show_log(TAG, "原生 插屏 load_ad()");

        if(mNativeAd != null)
            mNativeAd.destroyAds();

        try {
            // The modulo is taken on the long index before the int cast, so the slot stays within
            // the list.
            String cur_id = ads_id_list[(int) (current_ads_id_index % ads_id_count)];
            mNativeAd = new NativeInterAdsLayout((Activity) mContext, cur_id,native_inter_listen);

            MainUtils.show_log(TAG, "current ads id is : " + cur_id);

            current_ads_id_index++;
        } catch (Exception e) {
            // If picking the id or building the layout throws, rotation restarts at 1 and the
            // first id is used.
            MainUtils.showExceptionLog(TAG, e);
            current_ads_id_index = 1;
            mNativeAd = new NativeInterAdsLayout((Activity) mContext, ads_id_list[0] ,native_inter_listen );
        }

        // Runs after either path, so each load_ad call starts exactly one load.
        mNativeAd.loadAds();
    }

    public static void post_load_ad(long delay_time) {
        mHandler.removeMessages(LOAD_AD);
        mHandler.sendEmptyMessageDelayed(LOAD_AD, delay_time);
    }

    public static void show_ad() {
        // When the ad is not ready, a reload is scheduled in 10 s. The show itself is not
        // re-posted, so the caller must request it again.
        if (native_ad_ready)
            mNativeAd.showAds();
        else
            post_load_ad(10000);
    }

    public static void show_ad_delay(int rwtype, long delay_time) {
        // reward_type is stored before scheduling, because the later show and close callbacks read
        // it.
        reward_type = rwtype;
        post_show_ad(delay_time);
    }

    public static void post_show_ad(long delay_time) {
        mHandler.removeMessages(SHOW_AD);
        mHandler.sendEmptyMessageDelayed(SHOW_AD, delay_time);
    }

    private static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SHOW_AD:
                    show_ad();
                    break;
                case LOAD_AD:
                    load_ad();
                    break;
                default:
                    break;
            }
        }
    };

    public static void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        if(mNativeAd != null)
            mNativeAd.destroyAds();
    }

    public static void onPause() {

    }

    public static void onResume() {

    }
    public static boolean hideBanner = false;

    @Override
    public void onAdSuccess(List<INativeAdData> iNativeAdDataList) {
        MainUtils.show_log(TAG, "加载原生 插屏 广告成功");
    }

    @Override
    public void onAdReady() {
        native_ad_ready = true;
        MainUtils.show_log(TAG, "加载原生 插屏 广告准备好");
    }

    @Override
    public void onAdShow() {
        MainUtils.show_log(TAG, "加载原生 插屏 广告展示");

        AdManager.onInterAdShow(reward_type);

        // Hides the banner only if one is showing. Parms.bnanner_hideing records that this ad hid
        // it, so onAdClose knows whether to restore it.
        if(Parms.banner_is_showing){
            Parms.bnanner_hideing = true;
            AdManager.post_hide_banner_invisible(AdManager.NATIVE_BANNER, 100);
        }
    }

    /**
     * This failure path only logs: it neither retries nor clears native_ad_ready, unlike
     * onAdFailed(String).
     */
    @Override
    public void onAdFailed(NativeAdError nativeAdError) {
        MainUtils.show_log(TAG, "加载原生 插屏 广告失败,错误码：" + nativeAdError.toString());
    }

    @Override
    public void onAdClose() {
        // Ready is cleared before the 3 s reload. If show_ad is called in that window, it replaces
        // the queued 3 s load with a 10 s one, because post_load_ad drops the pending LOAD_AD.
        native_ad_ready = false;
        MainUtils.show_log(TAG, "加载原生 插屏 广告关闭");
        post_load_ad(3000);

        AdManager.onInterAdClose(reward_type);

        // The banner is restored only when it was hidden in onAdShow, and the flag is reset so
        // this happens once.
        if(Parms.bnanner_hideing) {
            Parms.bnanner_hideing = false;
            AdManager.post_show_banner(AdManager.NATIVE_BANNER, 100);
        }
    }

    @Override
    public void onAdClick() {
        native_ad_ready = false;
        MainUtils.show_log(TAG, "加载原生 插屏 广告点击");
        post_load_ad(3000);

        AdManager.onInterAdClick(reward_type);
    }

    @Override
    public void onAdError(NativeAdError nativeAdError, INativeAdData iNativeAdData) {
        MainUtils.show_log(TAG, "调用原生 插屏 广告统计方法出错,错误码：" + nativeAdError.toString());
    }

    @Override
    public void onAdFailed(String s) {
        // Clearing ready makes show_ad reload instead of showing until the next onAdReady.
        native_ad_ready = false;
        MainUtils.show_log(TAG, "加载原生 插屏 广告失败  :  " + s);
        post_load_ad(10000);
    }
}
