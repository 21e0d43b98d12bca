/*
 * Starts the app, lets two seconds pass, then checks that each of the five controllers has loaded.
 * The SDK banner sits in the window but stays hidden, and the native banner is shown. The
 * interstitial logged its ready callback once, and the native interstitial and reward video report
 * themselves ready.
 */
package com.kevin.myapplication;

import static com.sdk.ads.AdTestScreen.decor;
import static com.sdk.ads.AdTestScreen.find;
import static com.sdk.ads.AdTestScreen.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.sdk.ads.AdTestScreen;
import com.sdk.ads.NativeInterAd;
import com.sdk.ads.RewardVideoAD;
import com.sdk.utils.Parms;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startSetsTheFiveControllersGoing() {
        Activity activity = AdTestScreen.start();
        idle(2000);

        View bannerAd = find(decor(activity), "Banner ad " + Parms.BANNER_POS_ID);
        // The ad's text sits in a bar inside the container, so two getParent steps reach the
        // container.
        View bannerContainer = (View) bannerAd.getParent().getParent();
        assertEquals(decor(activity), bannerContainer.getParent());
        // A loaded SDK banner stays hidden until the game asks to show it.
        assertEquals(View.GONE, bannerContainer.getVisibility());
        assertTrue(find(decor(activity), "Native ad " + Parms.NATIVE_BANNER_POS_ID).isShown());
        assertEquals(1, AdTestScreen.count("InterstitialAD", "onAdReady ...."));
        assertTrue(NativeInterAd.native_ad_ready);
        assertTrue(RewardVideoAD.ad_is_ready());
    }
}
