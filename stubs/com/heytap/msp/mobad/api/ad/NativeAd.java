// Stand-in for the ad SDK com.heytap.msp.mobad.api, which no registry serves: written from this app's calls, not the SDK.
package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.heytap.msp.mobad.api.listener.INativeAdListener;
import com.heytap.msp.mobad.api.params.INativeAdData;
import com.heytap.msp.mobad.api.params.INativeAdFile;
import com.heytap.msp.mobad.api.params.NativeAdError;

import java.util.Collections;
import java.util.List;

/** A good load answers one ad that names its position id; it has no files, as there is no network. */
public class NativeAd extends BaseAd {
    private final INativeAdListener listener;

    public NativeAd(Context context, String posId, INativeAdListener listener) {
        super(context, posId);
        this.listener = listener;
    }

    public void loadAd() {
        answer(() -> {
            if (loadFails())
                listener.onAdFailed(new NativeAdError(ERROR_NO_POS_ID, NO_POS_ID));
            else
                listener.onAdSuccess(Collections.singletonList(new AdData()));
        });
    }

    private class AdData implements INativeAdData {
        public String getTitle() {
            return "Native ad " + posId;
        }

        public String getDesc() {
            return "An ad for position " + posId;
        }

        public String getClickBnText() {
            return "Open";
        }

        public List<INativeAdFile> getIconFiles() {
            return Collections.emptyList();
        }

        public INativeAdFile getLogoFile() {
            return null;
        }

        public List<INativeAdFile> getImgFiles() {
            return Collections.emptyList();
        }

        public boolean isAdValid() {
            return true;
        }

        public void onAdShow(View view) {
            Log.d(TAG, "impression " + posId);
        }

        public void onAdClick(View view) {
            Log.d(TAG, "click " + posId);
        }
    }
}
