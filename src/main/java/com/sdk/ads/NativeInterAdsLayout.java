/*
 * Loads one native ad through the SDK's NativeAd, with this object receiving the SDK's callbacks,
 * and draws it over the whole window when asked. A successful load keeps the first ad of the list
 * and reports ready. Failures and errors are reported as onAdFailed. showAds inflates the layout,
 * binds the image, texts and taps, adds it to the decor view, and reports the impression first to
 * the ad data and then to the listener. Its close control removes the view again.
 */
package com.sdk.ads;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.androidquery.AQuery;
import com.heytap.msp.mobad.api.ad.NativeAd;
import com.heytap.msp.mobad.api.listener.INativeAdListener;
import com.heytap.msp.mobad.api.params.INativeAdData;
import com.heytap.msp.mobad.api.params.NativeAdError;
import com.kevin.myapplication.R;
import com.sdk.utils.MainUtils;

import java.util.List;

/**
 * Native ad drawn as an interstitial from R.layout.native_inter_ad, over the whole window.
 * NativeInterAd makes one for each load.
 */
public class NativeInterAdsLayout implements INativeAdListener {
    private static final String TAG = "NativeInterAdsLayout";
    private NativeAd mNativeAd;
    private Activity mActivity;
    /**
     * Taken from the last successful load only. A later failure leaves it as it was.
     */
    private INativeAdData mINativeAdData;
    private NativeAds.ILocalNativeListenerWrapper mListener;
    private View adView;

    public NativeInterAdsLayout(Activity mActivity, String posID, ILocalNativeListener listener) {
        this.mActivity = mActivity;
        mNativeAd = new NativeAd(mActivity, posID, this);
        mListener = new NativeAds.ILocalNativeListenerWrapper(listener);
    }

    // INativeAdListener

    @Override
    public void onAdSuccess(List<INativeAdData> infoList) {
        MainUtils.show_log(TAG, "onAdSuccess");
        // A null or empty list counts as a failed load, not a ready one.
        if (infoList != null && infoList.size() > 0) {
            mINativeAdData = infoList.get(0);
            mListener.onAdReady();
        } else {
            mListener.onAdFailed("ads list null");
        }
    }

    @Override
    public void onAdFailed(NativeAdError nativeAdError) {
        MainUtils.show_log(TAG, "onAdFailed : " + nativeAdError.toString());
        mListener.onAdFailed(nativeAdError.toString());
    }

    /**
     * An error on an ad is reported the same way as a failed load.
     */
    @Override
    public void onAdError(NativeAdError nativeAdError, INativeAdData iNativeAdData) {
        MainUtils.show_log(TAG, "onAdError  : " + nativeAdError.toString());
        mListener.onAdFailed(nativeAdError.toString());
    }

    public void loadAds() {
        mNativeAd.loadAd();
    }

    public void destroyAds() {
        mNativeAd.destroyAd();
    }

    public ViewGroup getDecorView() {
        return ((ViewGroup) mActivity.getWindow().getDecorView());
    }

    /**
     * With no valid ad data it starts a load, as NativeAds.showAds does.
     */
    public void showAds() {
        // An ad that is missing or no longer valid triggers a new load and shows nothing. The
        // caller must call showAds again after onAdReady.
        if (mINativeAdData == null || !mINativeAdData.isAdValid()) {
            loadAds();
            return;
        }
        // The decor view is passed only to resolve the root's layout params. attachToRoot is
        // false, so the view is attached by the addView call further down.
        adView = LayoutInflater.from(mActivity).inflate(R.layout.native_inter_ad, getDecorView(), false);
        AQuery mAQuery = new AQuery(adView);

        // The image and the button share this listener. A tap tells the ad data which view was
        // clicked, then informs the listener.
        View.OnClickListener adClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mINativeAdData.onAdClick(adView);
                mListener.onAdClick();
            }
        };
        // An image is loaded only when the ad has at least one image file. The first URL is used,
        // with AQuery's memory cache off and its file cache on.
        if (mINativeAdData.getImgFiles() != null && mINativeAdData.getImgFiles().size() > 0) {
            mAQuery.id(R.id.native_inter_img).image(mINativeAdData.getImgFiles().get(0).getUrl(), false, true);
        }
        mAQuery.id(R.id.native_inter_img).clicked(adClick);
        mAQuery.id(R.id.native_inter_logo).image(R.drawable.opos_logo);
        // Null texts become empty, and a missing button label falls back to a fixed default.
        mAQuery.id(R.id.native_inter_title).text(mINativeAdData.getTitle() != null ? mINativeAdData.getTitle() : "");
        mAQuery.id(R.id.native_inter_desc).text(mINativeAdData.getDesc() != null ? mINativeAdData.getDesc() : "");
        mAQuery.id(R.id.native_inter_click_bn).text(mINativeAdData.getClickBnText() != null ? mINativeAdData.getClickBnText() : "点击了解").clicked(adClick);
        mAQuery.id(R.id.native_inter_close).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing only removes the view. The NativeAd is kept, and only destroyAds
                // releases it.
                getDecorView().removeView(adView);
                mListener.onAdClose();
            }
        });

        getDecorView().addView(adView);
        // The impression is reported only after the view is attached to the window.
        mINativeAdData.onAdShow(adView);
        mListener.onAdShow();
    }
}
