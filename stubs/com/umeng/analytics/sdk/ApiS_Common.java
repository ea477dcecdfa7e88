/*
 * Stand-in for the JF ad network SDK's entry point: no registry serves that SDK, and an ad service
 * is not rebuilt here. It draws no ad; each call writes one log line and answers as a working
 * network would.
 */
package com.umeng.analytics.sdk;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

public class ApiS_Common {
    private static final String TAG = "ApiS_Common";

    /** The listener handed to adIntervalInit. A test may use it to act as the ad network. */
    public static Listener intervalListener;

    /** Set only by a test's own call: adInit and adIntervalInit then answer onAdInitFailed. */
    public static boolean initFails;

    public static void applicationInit(Application app) {
        Log.i(TAG, "applicationInit");
    }

    public static void adInit(Activity activity, Listener listener) {
        Log.i(TAG, "adInit");
        answerInit(listener);
    }

    public static void adIntervalInit(Activity activity, Listener listener) {
        Log.i(TAG, "adIntervalInit");
        intervalListener = listener;
        answerInit(listener);
    }

    public static void adIntervalShow(Activity activity, int point) {
        Log.i(TAG, "adIntervalShow " + point);
        intervalListener.onAdPresent("point " + point);
    }

    private static void answerInit(Listener listener) {
        if (initFails)
            listener.onAdInitFailed("init failed");
        else
            listener.onAdInitSucessed("init ok");
    }
}
