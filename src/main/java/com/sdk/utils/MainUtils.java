/*
 * Wrappers over android.util.Log: debug messages, and exceptions logged at error level with their
 * stack trace.
 */
package com.sdk.utils;

import android.util.Log;

public class MainUtils {

    public static void show_log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void showExceptionLog(String tag, Exception e) {
        Log.e(tag, String.valueOf(e), e);
    }
}
