// Stand-in for the ad SDK com.heytap.msp.mobad.api, which no registry serves: written from this app's calls, not the SDK.
package com.heytap.msp.mobad.api.listener;

public interface IRewardVideoAdListener {
    void onAdSuccess();

    void onAdFailed(String errMsg);

    void onAdFailed(int errCode, String errMsg);

    /** @param elapsed ms the video had played */
    void onAdClick(long elapsed);

    void onVideoPlayStart();

    void onVideoPlayComplete();

    void onVideoPlayError(String errMsg);

    /** @param elapsed ms the video had played */
    void onVideoPlayClose(long elapsed);

    void onLandingPageOpen();

    void onLandingPageClose();

    void onReward(Object... data);
}
