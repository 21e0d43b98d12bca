/*
 * Loads the native banner and checks that it shows its title, description and button text. A tap
 * is reported to the SDK and takes the banner away for one BANNER_SHOW_INTERVAL. Tapping its close
 * control detaches the view, and a new banner comes after the interval.
 */
package com.sdk.ads;

import static com.sdk.ads.AdTestScreen.count;
import static com.sdk.ads.AdTestScreen.decor;
import static com.sdk.ads.AdTestScreen.find;
import static com.sdk.ads.AdTestScreen.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import com.sdk.utils.Parms;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NativeBannerAdTest {

    @Test
    public void showsWhenReadyATapHidesItTheCloseButtonRemovesIt() {
        Activity activity = AdTestScreen.start();
        idle(500);
        String id = Parms.NATIVE_BANNER_POS_ID;
        assertTrue(find(decor(activity), "Native ad " + id).isShown());
        assertNotNull(find(decor(activity), "An ad for position " + id));
        assertNotNull(find(decor(activity), "Open"));

        // The tap goes to NativeAds.nativeView itself, and the SDK logs it as a click for this
        // position id.
        NativeAds.nativeView.performClick();
        idle(0);
        assertEquals(1, count("AdSdkStandIn", "click " + id));
        assertNull(find(decor(activity), "Native ad " + id));
        // 100 ms short of the interval the banner is still away, and 100 ms past it the banner is
        // back.
        idle(Parms.BANNER_SHOW_INTERVAL - 100);
        assertNull(find(decor(activity), "Native ad " + id));
        idle(200);
        FrameLayout banner = NativeAds.nativeView;
        assertTrue(find(banner, "Native ad " + id).isShown());

        // the close button is added last
        banner.getChildAt(banner.getChildCount() - 1).performClick();
        // The close control detaches the banner view from its parent rather than hiding it.
        assertNull(banner.getParent());
        assertNull(find(decor(activity), "Native ad " + id));
        idle(Parms.BANNER_SHOW_INTERVAL + 100);
        assertNotNull(find(decor(activity), "Native ad " + id));
    }
}
