// Stand-in for the ad SDK com.heytap.msp.mobad.api, which no registry serves: written from this app's calls, not the SDK.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;

import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;

/** A dialog with the ad's text and a close control; a shown ad is used up until the next load. */
public class InterstitialAd extends BaseAd {
    private IInterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Activity activity, String posId) {
        super(activity, posId);
    }

    public void setAdListener(IInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        answer(() -> {
            if (loadFails()) {
                listener.onAdFailed(ERROR_NO_POS_ID, NO_POS_ID);
                return;
            }
            loaded = true;
            listener.onAdReady();
        });
    }

    public void showAd() {
        answer(() -> {
            if (!loaded) {
                listener.onAdFailed(ERROR_NOT_LOADED, NOT_LOADED);
                return;
            }
            loaded = false;
            openDialog("Interstitial ad " + posId, v -> listener.onAdClick(), v -> {
                closeDialog();
                listener.onAdClose();
            });
            listener.onAdShow();
        });
    }
}
