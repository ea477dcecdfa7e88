/*
 * Shows OPPO interstitials for KongZhiFangAn's ad slots. init passes the activity and APP_ID to
 * the SDK's manager, and oppo_ad_show then builds a fresh InterstitialAd per request on the UI
 * thread, shows it as soon as it is ready and reports the slot back through KongZhiFangAn's static
 * callbacks. init must run first, because oppo_ad_show uses the stored activity. A show counts as
 * a success when onAdShow fires; clicks and closes are only logged and report nothing.
 */
package hxjj.yx;

import android.app.Activity;
import android.util.Log;

import com.oppo.mobad.api.MobAdManager;
import com.oppo.mobad.api.ad.InterstitialAd;
import com.oppo.mobad.api.listener.IInterstitialAdListener;

/**
 * OPPO ad network. Each show ends in KongZhiFangAn.AD_Success or KongZhiFangAn.AD_Fail.
 */
public class OPPOAd {

    // 从OPPO广告后台获取
    public static String APP_ID = "";
    public static String CHAPING_POS_ID = "";

    private Activity activity;

    public void init(Activity activity) {
        this.activity = activity;
        // APP_ID's value at this call is what the SDK gets, so a later change to the field has no
        // effect.
        MobAdManager.getInstance().init(activity, APP_ID);
    }

    /**
     * ad_str 1 is an interstitial (插屏); any other kind fails at once. Called from KongZhiFangAn's
     * worker thread, so the ad itself is loaded on the UI thread.
     */
    public void oppo_ad_show(final int ad_id, int ad_str) {
        if (ad_str != 1) {
            // The failure is reported synchronously on the calling thread, before any UI work is
            // queued.
            KongZhiFangAn.AD_Fail(ad_id);
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A new ad object per request, so two slots never share a listener; it is final so
                // the listener below can call showAd on it.
                final InterstitialAd chaPing = new InterstitialAd(activity, CHAPING_POS_ID);
                chaPing.setAdListener(new IInterstitialAdListener() {
                    @Override
                    public void onAdReady() {
                        // Showing from onAdReady means one loadAd call both loads and shows, with
                        // no second step for the caller.
                        chaPing.showAd();
                    }

                    @Override
                    public void onAdShow() {
                        Log.d("qygad", "oppo  插屏广告   展示成功");
                        KongZhiFangAn.AD_Success(ad_id);
                    }

                    @Override
                    public void onAdFailed(String msg) {
                        Log.d("qygad", "oppo  插屏广告   展示失败 " + msg);
                        KongZhiFangAn.AD_Fail(ad_id);
                    }

                    @Override
                    public void onAdClick() {
                        Log.d("qygad", "oppo  插屏广告   点击广告");
                    }

                    @Override
                    public void onAdClose() {
                        Log.d("qygad", "oppo  插屏广告   关闭广告");
                    }
                });
                chaPing.loadAd();
            }
        });
    }
}
