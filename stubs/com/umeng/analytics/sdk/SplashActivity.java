/*
 * Stand-in for the JF ad network SDK's splash screen: no registry serves that SDK, and an ad
 * service is not rebuilt here. It shows no splash ad, runs the SDK's application init and ends.
 */
package com.umeng.analytics.sdk;

import android.app.Activity;
import android.os.Bundle;

public class SplashActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApiS_Common.applicationInit(getApplication());
        finish();
    }
}
