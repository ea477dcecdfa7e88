/*
 * Stand-in for the OPPO ad SDK's manager: no registry serves that SDK, and an ad service is not
 * rebuilt here. init only logs.
 */
package com.oppo.mobad.api;

import android.content.Context;
import android.util.Log;

public class MobAdManager {
    private static final MobAdManager instance = new MobAdManager();

    public static MobAdManager getInstance() {
        return instance;
    }

    public void init(Context context, String appId) {
        Log.i("MobAdManager", "init " + appId);
    }
}
