/*
 * Keeps one native banner ad cycling through static state. onCreate stores the context and builds
 * a NativeAds with this class's single listener instance, then starts a load. Loads, shows and
 * hides are posted to a static Handler that calls into the current NativeAds. The SDK callbacks
 * below drive the cycle. When the ad is ready it is shown at once. After either failure the
 * NativeAds is rebuilt and reloaded 20 seconds later. After a close or click a reload is scheduled
 * after Parms.BANNER_SHOW_INTERVAL and Parms.banner_is_showing is cleared. onCreate must run
 * before any post_ method, since the handler dereferences mNativeAd.
 */
package com.sdk.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.heytap.msp.mobad.api.listener.INativeAdListener;
import com.heytap.msp.mobad.api.params.INativeAdData;
import com.heytap.msp.mobad.api.params.NativeAdError;
import com.sdk.utils.MainUtils;
import com.sdk.utils.Parms;

import java.util.List;

public class NativeBannerAd implements INativeAdListener, ILocalNativeListener
{
    public static NativeAds mNativeAd;
    public static Context mContext;
    public static NativeBannerAd mNativeBannerAd;

    private static final int SHOW_AD = 0;
    private static final int LOAD_AD = 1;
    private static final int HIDE_AD = 2;

    private static final String TAG = "NativeBannerAd";
    public static String[] id_list;
    public static long current_id_index = 0;
    private static String split_sign = ",";

    public static void onCreate(Context context) {
        MainUtils.show_log(TAG, "onCreate");
        mContext = context;

        init();
    }

    private static void init() {
        mNativeBannerAd = new NativeBannerAd();
        // The cast means onCreate must be given an Activity, or this throws ClassCastException.
        // Passing mNativeBannerAd routes the SDK callbacks of this ad back to the instance methods
        // below.
        mNativeAd = new NativeAds((Activity) mContext, Parms.NATIVE_BANNER_POS_ID,mNativeBannerAd);
        mNativeAd.loadAds();
    }

    public static void post_load_ad(long delay_time) {
        // Dropping any queued LOAD_AD first collapses repeated requests into one, and the last
        // delay wins. For example, post_load_ad(5000) followed by post_load_ad(0) runs a single
        // load right away.
        mHandler.removeMessages(LOAD_AD);
        mHandler.sendEmptyMessageDelayed(LOAD_AD, delay_time);
    }

    public static void post_hide_ad(long delay_time) {
        mHandler.removeMessages(HIDE_AD);
        mHandler.sendEmptyMessageDelayed(HIDE_AD, delay_time);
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
                    mNativeAd.showAds();
                    break;
                case LOAD_AD:
                    mNativeAd.loadAds();
                    break;
                case HIDE_AD:
                    mNativeAd.hide_banner();
                    break;
                default:
                    break;
            }
        }
    };

    public static void onDestroy() {
        // Passing null clears every queued show, load and hide, so none of them runs against the
        // ad destroyed next.
        mHandler.removeCallbacksAndMessages(null);
        if (mNativeAd != null)
            mNativeAd.destroyAds();
    }

    public static void onPause() {

    }

    public static void onResume() {

    }

    @Override
    public void onAdSuccess(List<INativeAdData> nativeAdDataList) {
        MainUtils.show_log(TAG,"加载原生广告成功");
    }

    @Override
    public void onAdReady() {
        MainUtils.show_log(TAG,"加载原生广告准备好");
        // Shows as soon as the ad is ready, without going through post_show_ad.
        mNativeAd.showAds();
    }

    @Override
    public void onAdShow() {
        MainUtils.show_log(TAG,"加载原生广告展示");
    }

    @Override
    public void onAdFailed(NativeAdError nativeAdError) {
        current_id_index++;
        // The old ad is destroyed and a fresh NativeAds replaces it. Its load is deferred 20000 ms
        // through the handler rather than started here.
        mNativeAd.destroyAds();
        mNativeAd = new NativeAds((Activity) mContext, Parms.NATIVE_BANNER_POS_ID,mNativeBannerAd);
        post_load_ad(20000);
        MainUtils.show_log(TAG,"加载原生广告失败,错误码：" + nativeAdError.toString());
    }

    @Override
    public void onAdClose() {
        // Schedules a reload, not a show. The ad appears again through onAdReady once that load
        // completes.
        post_load_ad(Parms.BANNER_SHOW_INTERVAL);
        MainUtils.show_log(TAG,"加载原生广告关闭,30秒后调用展示");
        Parms.banner_is_showing = false;
    }

    @Override
    public void onAdClick() {
        MainUtils.show_log(TAG,"加载原生广告点击");
        // Even with zero delay the hide runs later on the handler, after this callback returns.
        post_hide_ad(0);
        post_load_ad(Parms.BANNER_SHOW_INTERVAL);
        Parms.banner_is_showing = false;
    }

    @Override
    public void onAdError(NativeAdError nativeAdError, INativeAdData iNativeAdData) {
        MainUtils.show_log(TAG,"调用原生广告统计方法出错,错误码：" + nativeAdError.toString());
    }

    @Override
    public void onAdFailed(String s) {
        MainUtils.show_log(TAG,"加载原生广告失败  :  " + s);
        current_id_index++;
        mNativeAd.destroyAds();
        mNativeAd = new NativeAds((Activity) mContext, Parms.NATIVE_BANNER_POS_ID,mNativeBannerAd);
        post_load_ad(20000);
    }
}
