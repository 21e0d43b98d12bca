/*
 * Builds FrameLayouts and their layout params from dp sizes, and converts between pixels and dp
 * with the display's density.
 */
package com.sdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.io.InputStream;

/**
 * Sizes are in dp, turned into px with the display's density; WRAP_CONTENT and MATCH_PARENT pass
 * through. Margins are {left, top, right, bottom}.
 */
public class ViewUtils {

    private static int dip2px(int dp) {
        // WRAP_CONTENT and MATCH_PARENT are negative constants, and scaling them would break their
        // meaning, so they return unchanged.
        if (dp == ViewGroup.LayoutParams.WRAP_CONTENT || dp == ViewGroup.LayoutParams.MATCH_PARENT)
            return dp;
        // Uses the system display's density, not the activity's. For example, 50 dp at density 2.0
        // gives 100 px.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static FrameLayout.LayoutParams getFrameLayoutParams(int width, int height, int gravity, int[] margins) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(dip2px(width), dip2px(height), gravity);
        // margins must hold at least four entries, and each one is converted separately.
        params.setMargins(dip2px(margins[0]), dip2px(margins[1]), dip2px(margins[2]), dip2px(margins[3]));
        return params;
    }

    public static FrameLayout getFrameLayout(Activity activity, int width, int height, int gravity, int[] margins, int backgroundColor, Drawable background) {
        FrameLayout layout = new FrameLayout(activity);
        layout.setLayoutParams(getFrameLayoutParams(width, height, gravity, margins));
        layout.setBackgroundColor(backgroundColor);
        // A non-null drawable replaces the colour just set.
        if (background != null)
            layout.setBackground(background);
        return layout;
    }

    public static Drawable getImageDrawable(InputStream inputStream) {
        return Drawable.createFromStream(inputStream, null);
    }

    public static int getPhoneWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    public static int px2dip(Context context, int px) {
        // Rounds to the nearest dp. For example, 101 px at density 2.0 gives 50.5, which rounds to
        // 51.
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }
}
