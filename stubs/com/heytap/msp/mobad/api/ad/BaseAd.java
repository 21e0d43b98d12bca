// Stand-in for the ad SDK com.heytap.msp.mobad.api, which no registry serves: written from this app's calls, not the SDK.
package com.heytap.msp.mobad.api.ad;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * What the ad kinds share: answers come on the main looper after the call returns, as from a
 * network SDK; a load whose position id is empty fails; destroyAd stops every later answer and
 * closes an open dialog.
 */
abstract class BaseAd {
    static final String TAG = "AdSdkStandIn";
    static final int ERROR_NO_POS_ID = 1, ERROR_NOT_LOADED = 2;
    static final String NO_POS_ID = "empty position id", NOT_LOADED = "no ad loaded";

    final Context context;
    final String posId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean destroyed;
    private Dialog dialog;

    BaseAd(Context context, String posId) {
        this.context = context;
        this.posId = posId;
    }

    boolean loadFails() {
        Log.d(TAG, getClass().getSimpleName() + " load '" + posId + "'");
        return TextUtils.isEmpty(posId);
    }

    void answer(Runnable answer) {
        answerDelayed(answer, 0);
    }

    /** The answer is its own token, so cancel(answer) takes it back. */
    void answerDelayed(Runnable answer, long delay) {
        handler.postDelayed(() -> {
            if (!destroyed)
                answer.run();
        }, answer, delay);
    }

    void cancel(Runnable answer) {
        handler.removeCallbacksAndMessages(answer);
    }

    /** Fills bar with the ad's text, a tap on it answering onAd, and a close control. */
    LinearLayout fill(LinearLayout bar, String text, View.OnClickListener onAd, View.OnClickListener onClose) {
        bar.setBackgroundColor(Color.rgb(255, 243, 224));
        TextView ad = new TextView(context);
        ad.setText(text);
        ad.setTextColor(Color.rgb(33, 33, 33));
        ad.setPadding(24, 24, 24, 24);
        ad.setOnClickListener(onAd);
        bar.addView(ad, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        TextView close = new TextView(context);
        close.setText("Close");
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(Color.rgb(97, 97, 97));
        close.setPadding(24, 24, 24, 24);
        close.setOnClickListener(onClose);
        bar.addView(close);
        return bar;
    }

    void openDialog(String text, View.OnClickListener onAd, View.OnClickListener onClose) {
        dialog = new Dialog(context);
        dialog.setCancelable(false);
        dialog.setContentView(fill(new LinearLayout(context), text, onAd, onClose));
        dialog.show();
    }

    void closeDialog() {
        if (dialog != null)
            dialog.dismiss();
        dialog = null;
    }

    public void destroyAd() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        closeDialog();
    }
}
