/*
 * Wraps the ApiS_Common interstitial calls behind one shared instance. onApplication decides at
 * startup whether SplashActivity is launched or ApiS_Common.applicationInit runs. initChaPing then
 * requests adInit and registers ChaPingListner, which passes each interval-ad event to the most
 * recently stored InitListener or ChaPingListener. showChaPing throttles calls with canShowAd and
 * two Handler timers: one reopens the gate after 7000 ms, the other sends onShowQuDao 1000 ms
 * after each accepted show.
 */
package game.qyg.sdk.jfadnew;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.umeng.analytics.sdk.ApiS_Common;
import com.umeng.analytics.sdk.Listener;
import com.umeng.analytics.sdk.SplashActivity;

import game.qyg.sdk.jfadnew.listener.ChaPingListener;
import game.qyg.sdk.jfadnew.listener.InitListener;

public class JfSdkUtil {
    private static JfSdkUtil jfSdkUtil;

    private JfSdkUtil() {
    }

    /**
     * Creates the instance lazily on the first call and returns that same object afterwards. The
     * two Handler fields use the no-argument Handler constructor, so that first call must come
     * from a thread with a Looper, and their messages are handled on that thread.
     */
    public static JfSdkUtil getInstance() {
        if (jfSdkUtil == null)
            jfSdkUtil = new JfSdkUtil();

        return jfSdkUtil;
    }

    private InitListener chaPingInitListener;
    private ChaPingListener chaPingShowListener;
    /**
     * Set by onApplication; when true, adInit returns before calling ApiS_Common.adInit, so this
     * class issues no ad init at all.
     */
    private boolean needSplash = false;

    /**
     * FLAG_ACTIVITY_NEW_TASK is needed because the Activity is started from an Application context
     * rather than an Activity; in the splash branch applicationInit is not called here.
     */
    public void onApplication(Application app, boolean needSplash) {
        this.needSplash = needSplash;
        if (needSplash) {
            Intent intent = new Intent();
            intent.setClass(app, SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            app.startActivity(intent);
        } else
            ApiS_Common.applicationInit(app);
    }

    /**
     * Becomes true only in onAdInitSucessed, so after a failed init it stays false and the next
     * initChaPing call requests ApiS_Common.adInit again.
     */
    private boolean adInit = false;

    private void adInit(Activity activity) {
        if (needSplash || adInit)
            return;

        ApiS_Common.adInit(activity, new Listener() {
            @Override
            public void onAdPresent(String msg) {

            }

            @Override
            public void onAdInitSucessed(String msg) {
                Log.e("jfad", msg + ">>onAdInitSucessed>>>>adInit");
                adInit = true;
            }

            @Override
            public void onAdInitFailed(String msg) {
                Log.e("jfad", msg + ">>>onAdInitFailed>>>adInit");
            }

            @Override
            public void onAdFailed(String msg) {

            }

            @Override
            public void onAdClosed(String msg) {

            }

            @Override
            public void onAdClick(String msg) {

            }

            @Override
            public void onAdNoAd(String msg) {

            }
        });
    }

    // 初始化插屏广告
    public void initChaPing(Activity activity, InitListener aInitListener) {

        // The listener is stored before adIntervalInit so that ChaPingListner can already report
        // the interval init result to it.
        adInit(activity);

        chaPingInitListener = aInitListener;
        ApiS_Common.adIntervalInit(activity, ChaPingListner);

    }

    /**
     * Gate for showChaPing: cleared on each accepted show and set back to true only by showAd7S.
     */
    private boolean canShowAd = true;
    private Handler showAd7S = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            canShowAd = true;

            Log.d("qygad", "7秒已过，可再次调用JF");
        }
    };

    //频繁弹广告 回调
    private Handler showQuDaoAd1S = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // Fires 1000 ms after every accepted show, whatever ApiS_Common reported, and goes to
            // whichever listener is current at that moment.
            if (chaPingShowListener != null) {
                chaPingShowListener.onShowQuDao("超时");
            }

        }
    };

    // 显示插屏广告
    public void showChaPing(final Activity activity, final int point, ChaPingListener aListener) {
        // The listener is replaced even when the call is refused, so events still arriving from an
        // earlier show are delivered to this newer listener.
        chaPingShowListener = aListener;

        if (canShowAd) {
            canShowAd = false;
            // The show and both timers are posted to the UI thread. Example: an accepted call at 0
            // ms gives onShowQuDao at 1000 ms and reopens the gate at 7000 ms; a call at 3000 ms
            // is refused and gets onShowQuDao with the refusal text.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.e("ryw", "展示JF插屏广告");
                    ApiS_Common.adIntervalShow(activity, point);
                    showAd7S.sendEmptyMessageDelayed(0, 7000);


                    showQuDaoAd1S.sendEmptyMessageDelayed(0, 1000);
                }
            });
        } else {
            Log.d("qygad", "7秒之内不能重复调用JF");

            if (chaPingShowListener != null) {
                chaPingShowListener.onShowQuDao("7秒");
            }

        }

    }

    private Listener ChaPingListner = new Listener() {

        @Override
        public void onAdFailed(String msg) {
            // A failure or a no-fill is reported twice: first the specific callback, then
            // onShowQuDao with the same message.
            if (chaPingShowListener != null) {
                chaPingShowListener.onAdFailed(msg);
                chaPingShowListener.onShowQuDao(msg);
            }

        }

        @Override
        public void onAdInitFailed(String msg) {
            if (chaPingInitListener != null)
                chaPingInitListener.initFailed(msg);
        }

        @Override
        public void onAdInitSucessed(String msg) {
            if (chaPingInitListener != null)
                chaPingInitListener.initSuccess();
        }

        @Override
        public void onAdNoAd(String msg) {
            if (chaPingShowListener != null) {
                chaPingShowListener.onAdNoAd(msg);
                chaPingShowListener.onShowQuDao(msg);
            }

        }

        @Override
        public void onAdPresent(String msg) {
            if (chaPingShowListener != null) {
                chaPingShowListener.onAdPresent(msg);
            }

        }

        @Override
        public void onAdClick(String msg) {
            if (chaPingShowListener != null) {
                chaPingShowListener.onAdClick(msg);
            }

        }

        @Override
        public void onAdClosed(String msg) {
            if (chaPingShowListener != null) {
                chaPingShowListener.onAdClosed(msg);
            }

        }
    };
}
