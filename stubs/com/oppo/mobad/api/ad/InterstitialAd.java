/*
 * Stand-in for the OPPO ad SDK's interstitial: no registry serves that SDK, and an ad service is
 * not rebuilt here. It draws no ad: loadAd answers onAdReady (or onAdFailed while loadFails is
 * set) and showAd answers onAdShow, each with one log line.
 */
package com.oppo.mobad.api.ad;

import android.app.Activity;
import android.util.Log;

import com.oppo.mobad.api.listener.IInterstitialAdListener;

public class InterstitialAd {
    private static final String TAG = "InterstitialAd";

    /** Set only by a test's own call: loadAd then answers onAdFailed. */
    public static boolean loadFails;

    private final String posId;
    private IInterstitialAdListener listener;

    public InterstitialAd(Activity activity, String posId) {
        this.posId = posId;
    }

    public void setAdListener(IInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        Log.i(TAG, "loadAd " + posId);
        if (loadFails)
            listener.onAdFailed("no fill");
        else
            listener.onAdReady();
    }

    public void showAd() {
        Log.i(TAG, "showAd " + posId);
        listener.onAdShow();
    }
}
