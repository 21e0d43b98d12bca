/*
 * With the top and left settings made before the activity starts, checks that the banner
 * container's gravity is TOP | LEFT. The settings must come first because the container is laid
 * out only once.
 */
package com.sdk.ads;

import static com.sdk.ads.AdTestScreen.decor;
import static com.sdk.ads.AdTestScreen.find;
import static org.junit.Assert.assertEquals;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.sdk.utils.Parms;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The banner's container is laid out once a process: each setting needs a JVM of its own. */
@RunWith(RobolectricTestRunner.class)
public class BannerPositionTest {

    @Test
    public void topAndLeftSettingsPlaceTheBannerTopLeft() {
        Parms.BANNER_IN_TOP = true;
        Parms.BANNER_HORIZONTAL_POSITION = 0;
        View ad = find(decor(AdTestScreen.start()), "Banner ad " + Parms.BANNER_POS_ID);
        // The ad's text is two parents below the container that carries the gravity.
        View container = (View) ad.getParent().getParent();
        assertEquals(Gravity.TOP | Gravity.LEFT, ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity);
    }
}
