package com.gamecontrol;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.sdk.utils.MainUtils;

/**
 * The game's side of the ads. RewardVideoAD sends message 0 when the player has earned the reward;
 * the game behind it is not in this source, so it is logged.
 */
public class GameManager {
    private static final String TAG = "GameManager";

    /**
     * Made on the main looper, so whatever thread sends a message, handleMessage runs on the UI
     * thread.
     */
    public static Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            MainUtils.show_log(TAG, "message " + msg.what);
        }
    };
}
