// Stand-in for the ad SDK com.heytap.msp.mobad.api, which no registry serves: written from this app's calls, not the SDK.
package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.os.SystemClock;

import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;

/**
 * A dialog stands for the video. Played for PLAY_TIME it is complete and rewards; closed before,
 * it does not. A shown ad is used up until the next load.
 */
public class RewardVideoAd extends BaseAd {
    /** ms the video plays. */
    public static final long PLAY_TIME = 5000;

    private final IRewardVideoAdListener listener;
    private boolean ready;
    private long startTime;
    private final Runnable playEnd = new Runnable() {
        @Override
        public void run() {
            listener.onVideoPlayComplete();
            listener.onReward();
        }
    };

    public RewardVideoAd(Context context, String posId, IRewardVideoAdListener listener) {
        super(context, posId);
        this.listener = listener;
    }

    public void loadAd(RewardVideoAdParams params) {
        answer(() -> {
            if (loadFails()) {
                listener.onAdFailed(ERROR_NO_POS_ID, NO_POS_ID);
                return;
            }
            ready = true;
            listener.onAdSuccess();
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        boolean wasReady = ready;
        ready = false;
        answer(() -> {
            if (!wasReady) {
                listener.onVideoPlayError(NOT_LOADED);
                return;
            }
            startTime = SystemClock.uptimeMillis();
            openDialog("Video ad " + posId, v -> listener.onAdClick(elapsed()), v -> {
                cancel(playEnd);
                closeDialog();
                listener.onVideoPlayClose(elapsed());
            });
            listener.onVideoPlayStart();
            answerDelayed(playEnd, PLAY_TIME);
        });
    }

    private long elapsed() {
        return SystemClock.uptimeMillis() - startTime;
    }
}
