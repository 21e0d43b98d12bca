/*
 * Shows the SDK interstitial while the native banner is up. The banner leaves the window while the
 * dialog is open and returns when it closes, and a tap logs the type passed to show_ad_delay. A
 * second interstitial is then shown after the player closes the banner itself. Its close must not
 * bring that banner back.
 */
package com.sdk.ads;

import static com.sdk.ads.AdTestScreen.count;
import static com.sdk.ads.AdTestScreen.decor;
import static com.sdk.ads.AdTestScreen.dialog;
import static com.sdk.ads.AdTestScreen.find;
import static com.sdk.ads.AdTestScreen.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.sdk.utils.Parms;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InterstitialADTest {

    @Test
    public void showHidesTheBannerUntilItsCloseAndATapReportsWhich() {
        Activity activity = AdTestScreen.start();
        idle(1500);
        String banner = "Native ad " + Parms.NATIVE_BANNER_POS_ID;
        assertTrue(find(decor(activity), banner).isShown());

        // Type 3 after 100 ms, so idle(300) covers the delay.
        InterstitialAD.show_ad_delay(3, 100);
        idle(300);
        assertTrue(find(dialog(), "Interstitial ad " + Parms.INTERSTITIAL_POS_ID).isShown());
        // Null means the banner's view is no longer under the decor view at all, not just hidden.
        assertNull(find(decor(activity), banner));
        find(dialog(), "Interstitial ad " + Parms.INTERSTITIAL_POS_ID).performClick();
        assertEquals(1, count("AdManager", "onInterAdClick 3"));

        find(dialog(), "Close").performClick();
        idle(300);
        assertTrue(find(decor(activity), banner).isShown());

        // The player closes the banner; the next interstitial, which hid nothing, must not bring
        // it back before its reload time.
        ViewGroup nativeBanner = NativeAds.nativeView;
        // The native banner's close control is its last child.
        nativeBanner.getChildAt(nativeBanner.getChildCount() - 1).performClick();
        InterstitialAD.show_ad_delay(4, 100);
        idle(300);
        find(dialog(), "Close").performClick();
        idle(300);
        assertNull(find(decor(activity), banner));
        // Both closes log type 0, whatever type the show was given.
        assertEquals(2, count("AdManager", "onInterAdClose 0"));
    }
}
