package com.sdk.ads;

import static com.sdk.ads.AdTestScreen.count;
import static com.sdk.ads.AdTestScreen.idle;
import static org.junit.Assert.assertEquals;

import com.sdk.utils.Parms;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An empty position id fails the load, and each controller loads again later. */
@RunWith(RobolectricTestRunner.class)
public class LoadFailureTest {
    private static final String FAILED = "empty position id";

    @Test
    public void failedLoadsAreRetried() {
        Parms.BANNER_POS_ID = "";
        Parms.NATIVE_BANNER_POS_ID = "";
        Parms.INTERSTITIAL_POS_ID = "";
        Parms.REWARD_VIDEO_POS_ID = "";
        AdTestScreen.start();
        // At 9.9 s each controller has failed once; by 10.1 s the banner and the video have tried
        // again, so their retry comes 10 s after a failure.
        idle(9900);
        assertEquals(1, count("BannerAD", "onAdFailed ===> " + FAILED));
        assertEquals(1, count("RewardVideoAD", " RewardVideoAD-onAdFailed ====> " + FAILED));
        assertEquals(1, count("InterstitialAD", "onAdFailed ===> " + FAILED));
        idle(200);
        assertEquals(2, count("BannerAD", "onAdFailed ===> " + FAILED));
        assertEquals(2, count("RewardVideoAD", " RewardVideoAD-onAdFailed ====> " + FAILED));
        // the interstitial's first load comes 1 s after start
        idle(1000);
        // Its second failure therefore falls at about 11 s.
        assertEquals(2, count("InterstitialAD", "onAdFailed ===> " + FAILED));

        // the native banner loads again 20 s after its failure
        idle(8700);
        // 19.8 s have passed: still one failure, and the second comes at 20 s.
        assertEquals(1, count("INativeAdListener", "NativeAds-onAdFailed"));
        idle(200);
        assertEquals(2, count("INativeAdListener", "NativeAds-onAdFailed"));
    }
}
