/*
 * Stand-in for the JF ad network SDK's callback type: no registry serves that SDK, and an ad
 * service is not rebuilt here. It holds the callbacks that JfSdkUtil overrides.
 */
package com.umeng.analytics.sdk;

public interface Listener {
    void onAdPresent(String msg);

    void onAdInitSucessed(String msg);

    void onAdInitFailed(String msg);

    void onAdFailed(String msg);

    void onAdClosed(String msg);

    void onAdClick(String msg);

    void onAdNoAd(String msg);
}
