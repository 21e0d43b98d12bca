/*
 * Gives the native interstitial three comma-separated ids. It checks that a shown ad covers the
 * window and hides the native banner, and that its close removes it and brings the banner back. A
 * tap on the button logs the show's type. The ids are loaded in turn: inter_b, inter_c, then back
 * to inter_a.
 */
package com.sdk.ads;

import static com.sdk.ads.AdTestScreen.count;
import static com.sdk.ads.AdTestScreen.decor;
import static com.sdk.ads.AdTestScreen.find;
import static com.sdk.ads.AdTestScreen.idle;
import static com.sdk.ads.AdTestScreen.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.kevin.myapplication.R;
import com.sdk.utils.Parms;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class NativeInterAdTest {

    @Test
    public void idsTakenInTurnShowOverTheWindowCloseBringsTheBannerBackTapReportsType() {
        Parms.NATIVE_INTER_POS_ID = "inter_a,inter_b,inter_c";
        Activity activity = AdTestScreen.start();
        idle(1500);
        String banner = "Native ad " + Parms.NATIVE_BANNER_POS_ID;

        NativeInterAd.show_ad_delay(4, 100);
        idle(300);
        // The ad view is the one most recently added to the decor view.
        View layout = shownLast(activity);
        assertTrue(find(layout, "Native ad inter_b").isShown());
        // MATCH_PARENT on both sides, so the ad covers the whole window.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, layout.getLayoutParams().width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, layout.getLayoutParams().height);
        assertNull(find(decor(activity), banner));

        layout.findViewById(R.id.native_inter_close).performClick();
        idle(300);
        assertNull(layout.getParent());
        assertTrue(find(decor(activity), banner).isShown());

        // Leaves time for the load that follows the close before the next show.
        idle(3000);
        NativeInterAd.show_ad_delay(5, 0);
        idle(100);
        // The click button is shared with the image, and either one logs onInterAdClick with the
        // type.
        shownLast(activity).findViewById(R.id.native_inter_click_bn).performClick();
        assertEquals(1, count("AdManager", "onInterAdClick 5"));

        // Shown before it is ready, it loads again in 10 s, not in the click's 3 s.
        NativeInterAd.show_ad_delay(6, 0);
        // A show asked for before the ad is ready triggers the next load only after 10 s. At 9,800
        // ms inter_a has not loaded, and 300 ms later it has.
        idle(9800);
        assertEquals(Arrays.asList("inter_b", "inter_c"), idsLoaded());
        idle(300);
        assertEquals(Arrays.asList("inter_b", "inter_c", "inter_a"), idsLoaded());
    }

    private static View shownLast(Activity activity) {
        // Takes the decor view's last child.
        return decor(activity).getChildAt(decor(activity).getChildCount() - 1);
    }

    private static List<String> idsLoaded() {
        // Strips the log prefix, leaving just the id of each load in order.
        return logs("NativeInterAd").stream().filter(m -> m.startsWith("current ads id is : "))
                .map(m -> m.substring("current ads id is : ".length())).collect(Collectors.toList());
    }
}
