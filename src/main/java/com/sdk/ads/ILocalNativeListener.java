package com.sdk.ads;

/**
 * What NativeAds and NativeInterAdsLayout report to the controller that made them.
 */
public interface ILocalNativeListener {
    void onAdReady();

    void onAdShow();

    void onAdClose();

    void onAdClick();

    /**
     * Called with the SDK error's text, or "ads list null" when a load returns no ads.
     */
    void onAdFailed(String msg);
}
