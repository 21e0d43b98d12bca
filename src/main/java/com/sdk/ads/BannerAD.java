/*
 * Shows a banner ad from the ad SDK inside a FrameLayout that is added on top of the activity's
 * decor view. Every load, show, hide and readiness check goes through one static Handler, and
 * posting a request first removes any pending one of the same kind. onCreate must come first with
 * an Activity context: it builds the layout, creates the ad, attaches its view, queues a load and
 * hides the container. After each load a check 2 seconds later reloads if no ready callback has
 * arrived, and SDK callbacks update is_banner_ready and the shared Parms.banner_is_showing and
 * schedule reloads. All state is static, so there is one banner per process.
 */
package com.sdk.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.heytap.msp.mobad.api.ad.BannerAd;
import com.heytap.msp.mobad.api.listener.IBannerAdListener;
import com.sdk.utils.AdManager;
import com.sdk.utils.MainUtils;
import com.sdk.utils.Parms;

import java.util.HashSet;

public class BannerAD implements IBannerAdListener {
    private static final String ADTAG = "BannerAD";
    private static Context mContext;
    private static BannerAd mBannerAd;
    private static ViewGroup decorView;
    private static FrameLayout.LayoutParams params, ban_par;
    private static FrameLayout mAdContainer;
    private static boolean bannerIsInit = false;
    private static boolean is_banner_ready = false;
    private static HashSet<View> windowsContainView = new HashSet<>();
    private static final int LOAD_AD = 0,
            HIDE_AD_INVISIBLE = 1,
            SHOW_AD_VISIBLE = 2,
            CHECK_BANNER_READY = 3;
    /**
     * LOAD_AD makes the container visible before loading, and HIDE_AD_INVISIBLE is the only
     * message that clears Parms.banner_is_showing.
     */
    private static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case LOAD_AD:
                    mAdContainer.setVisibility(View.VISIBLE);
                    load_ad();
                    break;
                case HIDE_AD_INVISIBLE:
                    Parms.banner_is_showing = false;
                    mAdContainer.setVisibility(View.GONE);
                    break;
                case SHOW_AD_VISIBLE:
                    mAdContainer.setVisibility(View.VISIBLE);
                    break;
                case CHECK_BANNER_READY:
                    check_banner_is_ready();
                    break;
            }
        }
    };

    /**
     * The context is cast to Activity in init and bannerLayout, so passing any other Context
     * throws ClassCastException.
     */
    public static void onCreate(Context context) {
        mContext = context;
        init();
    }

    public static void onPause() {

    }

    public static void onResume() {

    }

    /**
     * Pending messages are removed first so that no queued load or check runs against the
     * destroyed ad. This must follow onCreate, because mBannerAd is used here without a null
     * check.
     */
    public static void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        mBannerAd.destroyAd();
    }

    /**
     * bannerLayout must run first, because mAdContainer and ban_par are used when the ad view is
     * attached below.
     */
    private static void init() {
        //banner layout
        bannerLayout();
        //init bannerAd
        mBannerAd = new BannerAd((Activity) mContext, Parms.BANNER_POS_ID);
        // The callbacks touch only static state, so a fresh listener instance behaves the same as
        // any other.
        mBannerAd.setAdListener(new BannerAD());

        //addToContainer
        View mAdView = mBannerAd.getAdView();
        // The ad view is attached only when the SDK returns one. After that a load is posted with
        // delay 0 and then a hide is posted. Both are queued for the same time in that order, so
        // LOAD_AD first makes the container visible and HIDE_AD_INVISIBLE then leaves it hidden.
        if (mAdView != null) {
            mAdContainer.addView(mAdView, ban_par);
        }

        //load ad
        load_ad_delay(0);
        //hide ad container by default
        post_hide_ad_invisible();
    }

    /**
     * Removing the pending LOAD_AD means only the latest request counts. For example, calling this
     * with 10000 and then with 0 gives one immediate load.
     */
    public static void load_ad_delay(long delay_time) {
        mHandler.removeMessages(LOAD_AD);
        mHandler.sendEmptyMessageDelayed(LOAD_AD, delay_time);
    }

    /**
     * Each load resets readiness and schedules a check in 2000 ms. If no ready or failure callback
     * has set the flag by then, the check calls load_ad again, which schedules another check, so
     * polling repeats every 2 seconds.
     */
    private static void load_ad() {
        is_banner_ready = false;
        MainUtils.show_log(ADTAG, "banner  load_ad()");
        mBannerAd.loadAd();
        post_check_banner_is_ready(2000L);
    }

    private static void check_banner_is_ready() {
        if (!is_banner_ready) {
            //加载失败，重新加载
            load_ad();
        }
    }

    private static void post_check_banner_is_ready(long delayTime) {
        mHandler.removeMessages(CHECK_BANNER_READY);
        mHandler.sendEmptyMessageDelayed(CHECK_BANNER_READY, delayTime);
    }

    /**
     * The hide still runs through the Handler, so it takes effect after messages already queued,
     * not during this call.
     */
    public static void post_hide_ad_invisible() {
        MainUtils.show_log(ADTAG, "banner  post_hide_ad_invisible()");
        mHandler.removeMessages(HIDE_AD_INVISIBLE);
        mHandler.sendEmptyMessage(HIDE_AD_INVISIBLE);
    }

    /**
     * This only changes visibility. It neither loads nor sets Parms.banner_is_showing.
     */
    public static void show_ad_visible(long delayTime) {
        MainUtils.show_log(ADTAG, "banner  show_ad_visible()");
        mHandler.removeMessages(SHOW_AD_VISIBLE);
        mHandler.sendEmptyMessageDelayed(SHOW_AD_VISIBLE, delayTime);
    }

    private static void bannerLayout() {
        // The guard means the container is built and added to the decor view only once per
        // process, and later calls keep the first container.
        if (bannerIsInit){
            MainUtils.show_log(ADTAG, "横幅布局已经加载还不用重复加载....");
            return;
        }
        bannerIsInit = true;
        //--------------------- init frame layout ----------------------
        mAdContainer = new FrameLayout(mContext);
        MainUtils.show_log(ADTAG, "banner Layout(final Activity activity){");
        decorView = (ViewGroup) ((Activity) mContext).getWindow().getDecorView();
        params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        WindowManager wm = ((Activity) mContext).getWindow().getWindowManager();

        // The width is the shorter screen side, so a landscape 1920x1080 screen gets a 1080-pixel
        // banner, the same width as in portrait.
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        if (height < width) {
            //horizontal
            params.width = height;
        } else {
            params.width = width;
        }
        params.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;

        ban_par = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        ban_par.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        ban_par.width = params.width;
        // The vertical edge chosen by Parms.BANNER_IN_TOP replaces the gravities set above, and
        // the switch below then ORs in a horizontal bit.
        if (!Parms.BANNER_IN_TOP) {
            params.gravity = Gravity.NO_GRAVITY | Gravity.BOTTOM;
            ban_par.gravity = Gravity.NO_GRAVITY | Gravity.BOTTOM;
            MainUtils.show_log(ADTAG, "底部横幅");
        } else {
            params.gravity = Gravity.NO_GRAVITY | Gravity.TOP;
            ban_par.gravity = Gravity.NO_GRAVITY | Gravity.TOP;
            MainUtils.show_log(ADTAG, "顶部横幅");
        }

        //水平位置
        switch (Parms.BANNER_HORIZONTAL_POSITION) {
            // A value other than 0, 1 or 2 adds no horizontal bit and leaves only the top or
            // bottom edge.
            case 1:
                params.gravity |= Gravity.CENTER_HORIZONTAL;
                ban_par.gravity |= Gravity.CENTER_HORIZONTAL;
                MainUtils.show_log(ADTAG, "横幅在中间");
                break;
            case 0:
                params.gravity |= Gravity.LEFT;
                ban_par.gravity |= Gravity.LEFT;
                MainUtils.show_log(ADTAG, "横幅在左边");
                break;
            case 2:
                params.gravity |= Gravity.RIGHT;
                ban_par.gravity |= Gravity.RIGHT;
                MainUtils.show_log(ADTAG, "横幅在右边");
                break;
        }

        mAdContainer.setLayoutParams(ban_par);

        // The container is added to the decor view with params, which are sized to the shorter
        // side, while ban_par is what the ad view gets inside it.
        bannerDecorViewRemoveOrAddView(decorView, mAdContainer, params, true);
    }

    /**
     * The remove branch only removes views this class added, tracked in windowsContainView. Add
     * always uses the decorView field instead of parent. Failures are logged and swallowed.
     */
    private static void bannerDecorViewRemoveOrAddView(ViewGroup parent, View container, FrameLayout.LayoutParams params, boolean isAdd) {
        try {
            if (isAdd) {
                decorView.addView(container, params);
                windowsContainView.add(container);
            } else {
                if (windowsContainView.contains(container)) {
                    parent.removeView(container);
                    windowsContainView.remove(container);
                }
            }
        } catch (Exception e) {
            MainUtils.showExceptionLog(ADTAG, e);
        }
    }

    /**
     * This sets the flag that the pending 2-second check reads, which ends the polling loop.
     */
    @Override
    public void onAdReady() {
        is_banner_ready = true;
        MainUtils.show_log(ADTAG, "onAdReady ....");
    }

    @Override
    public void onAdClose() {
        is_banner_ready = false;
        AdManager.onBannerAdClose(0);
        // The 2L makes the multiplication long, so a large interval cannot overflow int. An
        // interval of 30000 gives a 60000 ms wait before the next load.
        load_ad_delay(Parms.BANNER_SHOW_INTERVAL * 2L);
        Parms.banner_is_showing = false;
    }

    @Override
    public void onAdShow() {
        AdManager.onBannerAdShow(0);
        // Other ad classes read this shared flag: InterstitialAD.onAdShow hides the banner when it
        // is set, and NativeAds.showAds returns early while it is set.
        Parms.banner_is_showing = true;
    }

    @Override
    public void onAdFailed(String s) {
        // Setting the flag true stops the pending 2-second check from reloading, so the 10-second
        // retry below is the only reload.
        is_banner_ready = true;
        MainUtils.show_log(ADTAG, "onAdFailed ===> " + s);
        load_ad_delay(10000);
    }

    @Override
    public void onAdClick() {
        AdManager.onBannerAdClick(0);
    }

    @Override
    public void onAdFailed(int errCode, String errMsg) {
        // This matches the one-argument failure callback: polling stops and a retry follows in 10
        // seconds.
        is_banner_ready = true;
        MainUtils.show_log(ADTAG, "onAdFailed ===> " + errMsg);
        load_ad_delay(10000);
    }
}
