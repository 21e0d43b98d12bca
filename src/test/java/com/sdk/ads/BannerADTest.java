/*
 * Takes the SDK banner through loading, showing, a tap, hiding, showing again and closing. Each
 * step is checked against the container's visibility and the events logged by AdManager. It then
 * times the reload that follows the close.
 */
package com.sdk.ads;

import static com.sdk.ads.AdTestScreen.count;
import static com.sdk.ads.AdTestScreen.decor;
import static com.sdk.ads.AdTestScreen.find;
import static com.sdk.ads.AdTestScreen.idle;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.sdk.utils.Parms;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BannerADTest {

    @Test
    public void showTapHideAndCloseReloadsAfterTwiceTheInterval() {
        Activity activity = AdTestScreen.start();
        // past the load's 2 s check
        idle(2500);
        View ad = find(decor(activity), "Banner ad " + Parms.BANNER_POS_ID);
        View container = (View) ad.getParent().getParent();
        assertEquals(View.GONE, container.getVisibility());
        // the default settings: bottom, centre
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity);

        // A 100 ms delay, so 200 ms of idle time lets the show run.
        BannerAD.show_ad_visible(100);
        idle(200);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(1, count("AdManager", "onBannerAdShow 0"));
        ad.performClick();
        assertEquals(1, count("AdManager", "onBannerAdClick 0"));

        // Hiding takes no delay but is posted, so idle(0) lets it run.
        BannerAD.post_hide_ad_invisible();
        idle(0);
        assertEquals(View.GONE, container.getVisibility());

        BannerAD.show_ad_visible(0);
        idle(0);
        // The close control is found by its text inside the container.
        find(container, "Close").performClick();
        assertEquals(1, count("AdManager", "onBannerAdClose 0"));
        assertEquals(1, count("BannerAD", "banner  load_ad()"));
        // After the close, no new load comes by twice the interval minus 100 ms (59,900 ms with
        // the default 30,000). One comes by 100 ms past it.
        idle(Parms.BANNER_SHOW_INTERVAL * 2L - 100);
        assertEquals(1, count("BannerAD", "banner  load_ad()"));
        idle(200);
        assertEquals(2, count("BannerAD", "banner  load_ad()"));
        // The reloaded banner reports a second show.
        assertEquals(2, count("AdManager", "onBannerAdShow 0"));
    }
}
