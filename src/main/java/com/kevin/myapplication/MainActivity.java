/*
 * Starts the five ad controllers when the activity is created, then passes pause, resume and
 * destroy on to each of them in the same fixed order. The game reaches the ads through the
 * controllers' static methods, so the activity holds no ad state of its own.
 */
package com.kevin.myapplication;

import android.app.Activity;
import android.os.Bundle;

import com.sdk.ads.BannerAD;
import com.sdk.ads.InterstitialAD;
import com.sdk.ads.NativeBannerAd;
import com.sdk.ads.NativeInterAd;
import com.sdk.ads.RewardVideoAD;

/**
 * Sets the app's ads going and forwards the activity's lifecycle to them; the game calls the
 * controllers' public static methods.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BannerAD.onCreate(this);
        InterstitialAD.onCreate(this);
        NativeBannerAd.onCreate(this);
        NativeInterAd.onCreate(this);
        RewardVideoAD.onCreate(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        BannerAD.onPause();
        InterstitialAD.onPause();
        NativeBannerAd.onPause();
        NativeInterAd.onPause();
        RewardVideoAD.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        BannerAD.onResume();
        InterstitialAD.onResume();
        NativeBannerAd.onResume();
        NativeInterAd.onResume();
        RewardVideoAD.onResume();
    }

    @Override
    protected void onDestroy() {
        // The controllers are torn down before super.onDestroy, while the activity is still whole.
        // In onCreate, onPause and onResume the super call comes first instead.
        BannerAD.onDestroy();
        InterstitialAD.onDestroy();
        NativeBannerAd.onDestroy();
        NativeInterAd.onDestroy();
        RewardVideoAD.onDestroy();
        super.onDestroy();
    }
}
