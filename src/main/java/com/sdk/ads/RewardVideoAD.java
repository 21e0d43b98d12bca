/*
 * Loads and plays a single rewarded video, reporting its lifecycle to AdManager. Load and play
 * requests go through a static Handler, and each new request replaces any queued message of the
 * same kind. Every load destroys the previous ad and attaches a new listener instance. The video
 * is reloaded at once after a close, a landing page close or a play error, and 10 s after a load
 * failure. can_reward, set in onReward, decides at close whether a failed reward is reported.
 */
package com.sdk.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.gamecontrol.GameManager;
import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;
import com.sdk.utils.AdManager;
import com.sdk.utils.MainUtils;
import com.sdk.utils.Parms;

public class RewardVideoAD implements IRewardVideoAdListener {
	private static Context mContext;
	/**
	 * Stays -1 until playVideoDelay sets it. Only the reward and reward-failed reports use it.
	 */
	private static int reward_type = -1;
	private static RewardVideoAd mRewardVideoAd;
	private static final int SHOW_VIDEO = 0;
	private static final int LOAD_AD = 1;
	private static final String TAG = "RewardVideoAD";
	/**
	 * Kept per listener instance. Each load creates a fresh listener, so the flag starts false for
	 * every video.
	 */
	private boolean can_reward = false;
	
	public static void onCreate(Context context) {
		mContext = context;
		init();
	}

	private static void init() {
		loadVideo();
	}

	public static void loadVideoDelay(long delay_time) {
		// Cancels any queued load so that only the latest delay takes effect.
		mHandler.removeMessages(LOAD_AD);
		mHandler.sendEmptyMessageDelayed(LOAD_AD, delay_time);
	}
	/**
	 * Every call destroys and replaces the previous RewardVideoAd with a new listener and uses a
	 * 3000 ms fetch timeout.
	 */
	public static void loadVideo() {
		if (mRewardVideoAd != null)
			mRewardVideoAd.destroyAd();
		mRewardVideoAd = new RewardVideoAd(mContext, Parms.REWARD_VIDEO_POS_ID,new RewardVideoAD());
		mRewardVideoAd.loadAd(new RewardVideoAdParams.Builder().setFetchTimeout(3000).build());
	}

	public static boolean ad_is_ready() {
		// Requires onCreate to have run, since mRewardVideoAd is null before the first load.
		return mRewardVideoAd.isReady();
	}

	/**
	 * 播放广告
	 */
	public static void playVideo() {
		MainUtils.show_log(TAG, "RewardVideoAD-playVideo");
		// If the ad is not ready, the call does nothing and triggers no reload.
		if(ad_is_ready())
			mRewardVideoAd.showAd();
	}

	public static void playVideoDelay(int rtype,long delay_time) {
		reward_type = rtype;
		mHandler.removeMessages(SHOW_VIDEO);
		mHandler.sendEmptyMessageDelayed(SHOW_VIDEO, delay_time);
	}

	private static Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			
			case SHOW_VIDEO:
				playVideo();
				break;
			case LOAD_AD:
				loadVideo();
				break;
				
			default:
				break;
			}
		}
	};

	public static void onDestroy() {
		mHandler.removeCallbacksAndMessages(null);
		// No null check here, so onCreate must have run before onDestroy.
		mRewardVideoAd.destroyAd();
	}

	public static void onPause() {
	}

	public static void onResume() {
	}
	
	

	@Override
	public void onAdSuccess() {
		MainUtils.show_log(TAG, "RewardVideoAD- onAdSuccess ====> ");
	}

	@Override
	public void onAdFailed(String errMsg) {
		MainUtils.show_log(TAG, " RewardVideoAD-onAdFailed ====> " + errMsg);
		loadVideoDelay(10000);
	}

	@Override
	public void onAdFailed(int errCode, String message) {
		MainUtils.show_log(TAG, " RewardVideoAD-onAdFailed ====> " + message);
		loadVideoDelay(10000);
	}

	@Override
	public void onAdClick(long elapsed) {
		// Click, play start and close report 0 to AdManager rather than reward_type.
		AdManager.onVideoAdClick(0);
	}

	@Override
	public void onVideoPlayStart() {
		AdManager.onVideoAdShow(0);
	}

	@Override
	public void onVideoPlayComplete() {
		MainUtils.show_log(TAG, " RewardVideoAD-onVideoPlayComplete ====> ");
	}

	@Override
	public void onVideoPlayError(String errMsg) {
		MainUtils.show_log(TAG, "RewardVideoAD- onVideoPlayError ====> " + errMsg);
		AdManager.onVideoAdRewardFailed(reward_type);
		loadVideoDelay(0);
	}

	@Override
	public void onVideoPlayClose(long elapsed) {
		AdManager.onVideoAdClose(0);
		loadVideoDelay(0);
		// A close that arrives without onReward on this listener is reported as a failed reward.
		// Otherwise the flag is reset.
		if(!can_reward) {
			AdManager.onVideoAdRewardFailed(reward_type);
		}else {
			can_reward = false;
		} 
	}

	@Override
	public void onLandingPageOpen() {
		MainUtils.show_log(TAG, "RewardVideoAD- onLandingPageOpen ====> ");
	}

	@Override
	public void onLandingPageClose() {
		MainUtils.show_log(TAG, "RewardVideoAD- onLandingPageClose ====> ");
		// A landing page close is also reported as a close and triggers an immediate reload.
		AdManager.onVideoAdClose(0);
		loadVideoDelay(0);
	}

	@Override
	public void onReward(Object... data) {
		can_reward = true;
		MainUtils.show_log(TAG, " RewardVideoAD-onReward ====> ");
		AdManager.onVideoAdReward(reward_type);
		// After AdManager is told of the reward, an empty message with what 0 is sent to
		// GameManager.handler.
		GameManager.handler.sendEmptyMessage(0);
	}

}
