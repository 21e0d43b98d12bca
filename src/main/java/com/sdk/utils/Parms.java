package com.sdk.utils;

/**
 * The ad settings and the state the controllers share. Not final: the game may set them before
 * the controllers start. The position ids are placeholders that the app's owner replaces.
 */
public class Parms {
    public static String BANNER_POS_ID = "banner_pos_id";
    public static String INTERSTITIAL_POS_ID = "interstitial_pos_id";
    public static String NATIVE_BANNER_POS_ID = "native_banner_pos_id";
    /** One id, or several joined by commas, used in turn. */
    public static String NATIVE_INTER_POS_ID = "native_inter_pos_id";
    public static String REWARD_VIDEO_POS_ID = "reward_video_pos_id";

    /** false: the banner sits at the bottom. */
    public static boolean BANNER_IN_TOP = false;
    /** 0 left, 1 centre, 2 right. */
    public static int BANNER_HORIZONTAL_POSITION = 1;
    /** ms before a closed or clicked banner loads again. */
    public static int BANNER_SHOW_INTERVAL = 30000;

    public static boolean banner_is_showing = false;
    /** Set when an interstitial hid the banner, so its close brings the banner back. */
    public static boolean bnanner_hideing = false;
}
