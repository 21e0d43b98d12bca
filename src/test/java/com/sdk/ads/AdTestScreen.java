package com.sdk.ads;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kevin.myapplication.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** What the tests share: the app started as Android starts it, time passing, and the screen read. */
public class AdTestScreen {

    public static Activity start() {
        // setup() runs create, start and resume, so each controller's onCreate and onResume have
        // run.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    public static void idle(long ms) {
        // Runs every main-looper task due within ms, including tasks posted while it runs; idle(0)
        // runs only those already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    public static ViewGroup decor(Activity activity) {
        return (ViewGroup) activity.getWindow().getDecorView();
    }

    /** The view under root showing text, or null. */
    public static TextView find(View root, String text) {
        // contentEquals, since getText gives a CharSequence that need not be a String.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()))
            return (TextView) root;
        // Depth-first; the first match in child order wins.
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        return null;
    }

    /** What the latest dialog shows. */
    public static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The messages logged under tag so far, in order. */
    public static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        // ShadowLog is cleared between tests, so the list starts at this test's own start.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
            messages.add(item.msg);
        return messages;
    }

    /** How many messages logged under tag begin with start. */
    public static long count(String tag, String start) {
        // A prefix match: "onInterAdClick 3" would also count "onInterAdClick 30".
        return logs(tag).stream().filter(message -> message.startsWith(start)).count();
    }
}
