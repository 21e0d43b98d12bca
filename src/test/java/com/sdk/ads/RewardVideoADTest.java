/*
 * Plays the reward video twice. Played to PLAY_TIME, it logs a reward with its type and sends
 * message 0 to GameManager, and its later close logs no failure. Closed after one second, it logs
 * a failure and no reward.
 */
package com.sdk.ads;

import static com.sdk.ads.AdTestScreen.count;
import static com.sdk.ads.AdTestScreen.dialog;
import static com.sdk.ads.AdTestScreen.find;
import static com.sdk.ads.AdTestScreen.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.sdk.utils.Parms;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoADTest {

    @Test
    public void playedToTheEndItRewardsClosedEarlyItFails() {
        AdTestScreen.start();
        idle(500);

        // Type 7 after 100 ms, so idle(200) brings up the video dialog.
        RewardVideoAD.playVideoDelay(7, 100);
        idle(200);
        assertTrue(find(dialog(), "Video ad " + Parms.REWARD_VIDEO_POS_ID).isShown());
        idle(RewardVideoAd.PLAY_TIME);
        assertEquals(1, count("AdManager", "onVideoAdReward 7"));
        // The reward also reaches the game as message 0 on GameManager's handler.
        assertEquals(1, count("GameManager", "message 0"));
        find(dialog(), "Close").performClick();
        idle(100);
        assertEquals(0, count("AdManager", "onVideoAdRewardFailed 7"));

        RewardVideoAD.playVideoDelay(8, 0);
        idle(1000);
        // Closing 1 s in, well before PLAY_TIME, ends the play without a reward.
        find(dialog(), "Close").performClick();
        idle(RewardVideoAd.PLAY_TIME);
        assertEquals(1, count("AdManager", "onVideoAdRewardFailed 8"));
        assertEquals(0, count("AdManager", "onVideoAdReward 8"));
    }
}
