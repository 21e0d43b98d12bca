// Stand-in for the ad SDK com.heytap.msp.mobad.api, which no registry serves: written from this app's calls, not the SDK.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.heytap.msp.mobad.api.listener.IBannerAdListener;

/**
 * A bar with the ad's text and a close control. A loaded ad answers onAdShow once it is on screen:
 * at once if its view is shown, else when the view next becomes visible.
 */
public class BannerAd extends BaseAd {
    private IBannerAdListener listener;
    private boolean loaded, showPending;
    private final LinearLayout adView;

    public BannerAd(Activity activity, String posId) {
        super(activity, posId);
        adView = new LinearLayout(activity) {
            @Override
            protected void onVisibilityChanged(View changedView, int visibility) {
                super.onVisibilityChanged(changedView, visibility);
                showIfOnScreen();
            }
        };
        fill(adView, "Banner ad " + posId, v -> {
            if (loaded)
                listener.onAdClick();
        }, v -> close());
    }

    public void setAdListener(IBannerAdListener listener) {
        this.listener = listener;
    }

    public View getAdView() {
        return adView;
    }

    public void loadAd() {
        answer(() -> {
            if (loadFails()) {
                listener.onAdFailed(ERROR_NO_POS_ID, NO_POS_ID);
                return;
            }
            loaded = true;
            showPending = true;
            listener.onAdReady();
            adView.setVisibility(View.VISIBLE);
            showIfOnScreen();
        });
    }

    private void showIfOnScreen() {
        if (showPending && adView.isShown()) {
            showPending = false;
            listener.onAdShow();
        }
    }

    private void close() {
        loaded = false;
        showPending = false;
        adView.setVisibility(View.GONE);
        listener.onAdClose();
    }
}
