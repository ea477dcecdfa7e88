/*
 * Decides whether an ad slot is shown, then tries up to four ad sources in turn on a background
 * thread until one reports success. getAdFlagByUnitedPay reads per-slot on/off tags through
 * UnitedPay_lite and falls back to ad_flag_default. When a slot is on, it calls ShowAdvertisement,
 * which picks a source order and at most one OneAdShowggcl strategy from further tags. Each
 * strategy thread walks cur_sdk_shunxu, maps codes to m_opoAD.oppo_ad_show or
 * JfSdkUtil.showChaPing, and syncs with callbacks through the Ad_show_result slot that AD_Success
 * and AD_Fail update. init must run first.
 */
package hxjj.yx;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.Log;

import game.qyg.sdk.jfadnew.JfSdkUtil;
import game.qyg.sdk.jfadnew.listener.ChaPingListener;
import game.qyg.sdk.jfadnew.listener.InitListener;

import xiaoren.UnitedPay_lite;

public class KongZhiFangAn {

    /**
     * Second argument to m_opoAD.oppo_ad_show, indexed by ad_id - 1, so a slot above 22 cannot
     * reach that call.
     */
    static int[] ad_str_default = new int[] { 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1 };
    /**
     * Fallback per slot when neither the k nor the g tag is set; it is indexed by aAdid - 1, so
     * getAdFlagByUnitedPay accepts slots 1 to 10 only.
     */
    static boolean[] ad_flag_default = new boolean[] { true, true, true, true, true, true, true, true, true, true };
    /**
     * Each row is a sequence of four source codes read by the strategy threads. What 1 and 6 mean
     * depends on the strategy; 0, or any code a strategy does not map, fails at once through
     * AD_Fail.
     */
    static int sdk_shunxu_defalut[][] = { { 1, 0, 0, 0 }, { 6, 1, 0, 0 } };
    static int ad_fangan_default[][] = { { 0}, {1} };
    /**
     * Rows of ad_fangan_default hold indices into sdk_shunxu_defalut; with the row {1} in use,
     * every request gets the order {6, 1, 0, 0}.
     */
    static int[] cur_ad_fangan = ad_fangan_default[1];
    /**
     * Position in cur_ad_fangan for the next request; it wraps to 0 after the last entry.
     */
    static int show_ad_times = 0;
    static int cur_sdk_index;
    static boolean ggcl11, ggcl12, ggcl13, ggcl14;
    /**
     * Slot of the most recent show request; a running strategy thread stops once this no longer
     * equals its own ad_id.
     */
    static int cur_ad_id;
    static int[] cur_sdk_shunxu;
    static OPPOAd m_opoAD;
    /**
     * Per-slot progress, indexed by ad_id - 1: 0 means ready to try the next source, -1 means
     * waiting for the current one, and 1 means shown, which ends the thread's loop.
     */
    static volatile int[] Ad_show_result = new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
    static Activity activity;

    public KongZhiFangAn() {

    }

    /**
     * Creates and initializes m_opoAD before starting the interstitial init in JfSdkUtil; both
     * callbacks only log, so nothing here waits for or depends on the init result.
     */
    public void init(Activity activity) {
        KongZhiFangAn.activity = activity;
        m_opoAD = new OPPOAd();
        m_opoAD.init(activity);

        // 初始化jf sdk
        JfSdkUtil.getInstance().initChaPing(activity, new InitListener() {
            @Override
            public void initSuccess() {
                Log.d("qygad", "jf 广告     初始化成功");
            }

            @Override
            public void initFailed(String errMsg) {
                Log.d("qygad", "jf 广告     初始化失败");
            }
        });
    }

    /**
     * Example with show_ad_times 0 and cur_ad_fangan {1}: the index is 1, the order becomes {6, 1,
     * 0, 0}, and show_ad_times stays 0 because 1 is not below the length 1. A row such as {0, 1}
     * would alternate between the two orders on successive calls.
     */
    public void ShowAdvertisement(int aAdid) {
        int ad_fangan_index = cur_ad_fangan[show_ad_times];
        KongZhiFangAn.cur_sdk_shunxu = sdk_shunxu_defalut[ad_fangan_index];
        show_ad_times = (show_ad_times + 1) < cur_ad_fangan.length ? (show_ad_times + 1) : 0;

        // The tags are re-read on every call and checked in the order 11, 12, 13, 14. The first
        // enabled tag picks the strategy; if none is enabled, no show starts, even though
        // getAdFlagByUnitedPay has already returned true.
        ggcl11 = UnitedPay_lite.serviceTagEnabled(activity, ConstantsGame.BiaoQian[ConstantsGame.GameID], "ggcl11");
        ggcl12 = UnitedPay_lite.serviceTagEnabled(activity, ConstantsGame.BiaoQian[ConstantsGame.GameID], "ggcl12");
        ggcl13 = UnitedPay_lite.serviceTagEnabled(activity, ConstantsGame.BiaoQian[ConstantsGame.GameID], "ggcl13");
        ggcl14 = UnitedPay_lite.serviceTagEnabled(activity, ConstantsGame.BiaoQian[ConstantsGame.GameID], "ggcl14");

        Log.d("qygad", "广告策略标签分别为：  ggcl12: " + ggcl12 + "   ggcl13:  " + ggcl13 + "   ggcl14:  " + ggcl14 + "  ggcl11 :" + ggcl11);

        if (ggcl11) {
            OneAdShowggcl1(aAdid);
        } else if (ggcl12) {
            OneAdShowggcl2(aAdid);
        } else if (ggcl13) {
            OneAdShowggcl3(aAdid);
        } else if (ggcl14) {
            OneAdShowggcl4(aAdid);
        }

    }

    /**
     * Returns whether slot aAdid counts as on, and starts the show as a side effect when it does.
     * Example for aAdid 3: if gg3k is enabled, it shows and returns true; else if gg3g is enabled,
     * it returns false; else ad_flag_default[2], now true, decides. The k tag is checked first, so
     * it wins when both tags are set.
     */
    public boolean getAdFlagByUnitedPay(int aAdid) {
        String lFlag = "gg" + aAdid;

        // 确定开启
        if (UnitedPay_lite.serviceTagEnabled(activity, ConstantsGame.BiaoQian[ConstantsGame.GameID], lFlag + "k")) {
            Log.d("qygad", "查询广告位成功      gg" + aAdid + "   开启");
            ShowAdvertisement(aAdid);
            return true;
        }

        // 确定关闭
        if (UnitedPay_lite.serviceTagEnabled(activity, ConstantsGame.BiaoQian[ConstantsGame.GameID], lFlag + "g")) {
            Log.d("qygad", "查询广告位成功      gg" + aAdid + "   关闭");
            return false;
        }

        Log.d("qygad", "查询广告位失败      gg" + aAdid + (ad_flag_default[aAdid - 1] ? "    默认开启" : "    默认关闭"));

        if (ad_flag_default[aAdid - 1]) {
            ShowAdvertisement(aAdid);
            return ad_flag_default[aAdid - 1];
        } else {
            return false;
        }
    }

    /**
     * Strategy for tag ggcl11: code 1 goes to m_opoAD.oppo_ad_show and code 6 to
     * JfSdkUtil.showChaPing. The slot is reset to 0 on the calling thread before the worker
     * starts, so the worker's first pass dispatches at once.
     */
    private void OneAdShowggcl1(final int ad_id) {
        KongZhiFangAn.cur_ad_id = ad_id;
        KongZhiFangAn.Ad_show_result[ad_id - 1] = 0;
        new Thread() {
            public void run() {
                try {
                    KongZhiFangAn.cur_sdk_index = 0;
                    int lOpenAdTime = 0;
                    while (true) {
                        // The loop continues while this slot is still the current request, sources
                        // remain, and nothing has succeeded; a result of 1 or a newer request for
                        // another slot ends it.
                        if (KongZhiFangAn.cur_ad_id == ad_id && cur_sdk_index < 4 && KongZhiFangAn.Ad_show_result[ad_id - 1] <= 0) {
                            // Only a result of 0 starts the next source. Marking -1 first makes
                            // the following passes wait until a callback or the timeout sets the
                            // value back.
                            if (cur_sdk_index < 4 && KongZhiFangAn.Ad_show_result[ad_id - 1] == 0) {
                                System.out.println("-------------sdk_ID------" + KongZhiFangAn.cur_sdk_shunxu[KongZhiFangAn.cur_sdk_index]);
                                KongZhiFangAn.Ad_show_result[ad_id - 1] = -1;

                                // With {6, 1, 0, 0}, JfSdkUtil is tried first and m_opoAD second,
                                // and each 0 calls AD_Fail. After index 3 the index is 4, so the
                                // loop ends without waiting on that last step.
                                switch (KongZhiFangAn.cur_sdk_shunxu[KongZhiFangAn.cur_sdk_index]) {
                                case 1:
                                    m_opoAD.oppo_ad_show(ad_id, ad_str_default[ad_id - 1]);
                                    break;
                                case 6:// jf广告
                                    // Only a shown ad is reported, through AD_Success; any
                                    // other outcome ends this step by the 1500 ms timeout.
                                    // showChaPing also refuses repeat calls within 7 s.
                                    JfSdkUtil.getInstance().showChaPing(activity, 0, new ChaPingListener() {
                                        @Override
                                        public void onAdClosed(String msg) {
                                            Log.d("qygad", "jf  插屏广告   关闭广告");
                                        }

                                        @Override
                                        public void onAdClick(String msg) {
                                            Log.d("qygad", "jf  插屏广告   点击广告");
                                        }

                                        @Override
                                        public void onAdFailed(String msg) {
                                            Log.d("qygad", "jf  插屏广告   展示失败");
                                        }

                                        @Override
                                        public void onAdNoAd(String msg) {
                                            Log.d("qygad", "jf  插屏广告   无广告");
                                        }

                                        @Override
                                        public void onAdPresent(String msg) {
                                            Log.d("qygad", "jf  插屏广告   展示成功");
                                            AD_Success(ad_id);
                                        }

                                        @Override
                                        public void onShowQuDao(String msg) {

                                        }

                                    });
                                    break;
                                default:
                                    AD_Fail(ad_id);
                                    break;
                                }
                                cur_sdk_index++;
                                lOpenAdTime = 0;
                            }
                            // Each pass sleeps 100 ms, and after 15 passes with no answer the 1500
                            // ms timeout sets the slot back to 0 so the next source is tried. If
                            // nothing is shown, the order {6, 1, 0, 0} takes about 1500 + 1500 +
                            // 100 + 100 = 3200 ms.
                            lOpenAdTime += 100;
                            Thread.sleep(100);
                            if (lOpenAdTime >= 1500) {
                                Log.d("qygad", "广告回调 超时");
                                KongZhiFangAn.Ad_show_result[ad_id - 1] = 0;
                            }
                        } else {
                            break;
                        }
                    }
                } catch (Exception e) {
                    // Any exception, such as an InterruptedException from sleep or an out-of-range
                    // index, ends this attempt after logging and leaves the slot value as it was.
                    e.printStackTrace();
                    Log.d("qygad", "广告异常");
                }
            }
        }.start();
    }

    private void OneAdShowggcl2(final int ad_id) {
        // Strategy for tag ggcl12, with the code mapping of OneAdShowggcl1 swapped: code 1 is
        // JfSdkUtil and code 6 is m_opoAD. With {6, 1, 0, 0}, m_opoAD goes first and JfSdkUtil
        // second. The loop, the -1 marking and the 1500 ms timeout work the same way, without the
        // timeout log.
        KongZhiFangAn.cur_ad_id = ad_id;
        KongZhiFangAn.Ad_show_result[ad_id - 1] = 0;
        new Thread() {
            public void run() {
                try {
                    KongZhiFangAn.cur_sdk_index = 0;
                    int lOpenAdTime = 0;
                    while (true) {

                        if (KongZhiFangAn.cur_ad_id == ad_id && cur_sdk_index < 4 && KongZhiFangAn.Ad_show_result[ad_id - 1] <= 0) {
                            if (cur_sdk_index < 4 && KongZhiFangAn.Ad_show_result[ad_id - 1] == 0) {
                                System.out.println("-------------sdk_ID------" + KongZhiFangAn.cur_sdk_shunxu[KongZhiFangAn.cur_sdk_index]);
                                KongZhiFangAn.Ad_show_result[ad_id - 1] = -1;

                                switch (KongZhiFangAn.cur_sdk_shunxu[KongZhiFangAn.cur_sdk_index]) {
                                case 1:// jf广告
                                    JfSdkUtil.getInstance().showChaPing(activity, 0, new ChaPingListener() {

                                        @Override
                                        public void onAdClosed(String msg) {
                                            Log.d("qygad", "jf  插屏广告   关闭广告");
                                        }

                                        @Override
                                        public void onAdClick(String msg) {
                                            Log.d("qygad", "jf  插屏广告   点击广告");
                                        }

                                        @Override
                                        public void onAdFailed(String msg) {
                                            Log.d("qygad", "jf  插屏广告   展示失败");
                                        }

                                        @Override
                                        public void onAdNoAd(String msg) {
                                            Log.d("qygad", "jf  插屏广告   无广告");
                                        }

                                        @Override
                                        public void onAdPresent(String msg) {
                                            Log.d("qygad", "jf  插屏广告   展示成功");
                                            AD_Success(ad_id);
                                        }

                                        @Override
                                        public void onShowQuDao(String msg) {

                                        }
                                    });
                                    break;

                                case 6:// oppo广告
                                    m_opoAD.oppo_ad_show(ad_id, ad_str_default[ad_id - 1]);
                                    break;

                                default:
                                    AD_Fail(ad_id);
                                    break;
                                }
                                cur_sdk_index++;
                                lOpenAdTime = 0;
                            }
                            lOpenAdTime += 100;
                            Thread.sleep(100);
                            if (lOpenAdTime >= 1500) {
                                KongZhiFangAn.Ad_show_result[ad_id - 1] = 0;
                            }
                        } else {
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d("qygad", "广告异常");
                }
            }
        }.start();
    }

    // oppo主推
    private void OneAdShowggcl4(final int ad_id) {
        // Strategy for tag ggcl14, which maps only code 1, to m_opoAD; every other code fails at
        // once. With {6, 1, 0, 0}, the 6 is passed after one 100 ms tick, m_opoAD gets the 1500 ms
        // window, and the two 0s pass like the 6.
        KongZhiFangAn.cur_ad_id = ad_id;
        KongZhiFangAn.Ad_show_result[ad_id - 1] = 0;
        new Thread() {
            public void run() {
                try {
                    KongZhiFangAn.cur_sdk_index = 0;
                    int lOpenAdTime = 0;
                    while (true) {

                        if (KongZhiFangAn.cur_ad_id == ad_id && cur_sdk_index < 4 && KongZhiFangAn.Ad_show_result[ad_id - 1] <= 0) {
                            if (cur_sdk_index < 4 && KongZhiFangAn.Ad_show_result[ad_id - 1] == 0) {
                                System.out.println("-------------sdk_ID------" + KongZhiFangAn.cur_sdk_shunxu[KongZhiFangAn.cur_sdk_index]);
                                KongZhiFangAn.Ad_show_result[ad_id - 1] = -1;

                                switch (KongZhiFangAn.cur_sdk_shunxu[KongZhiFangAn.cur_sdk_index]) {
                                case 1:
                                    m_opoAD.oppo_ad_show(ad_id, ad_str_default[ad_id - 1]);
                                    break;
                                default:
                                    AD_Fail(ad_id);
                                    break;
                                }
                                cur_sdk_index++;
                                lOpenAdTime = 0;
                            }
                            lOpenAdTime += 100;
                            Thread.sleep(100);
                            if (lOpenAdTime >= 1500) {
                                KongZhiFangAn.Ad_show_result[ad_id - 1] = 0;
                            }
                        } else {
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d("qygad", "广告异常");
                }
            }
        }.start();
    }

    // jf主推
    private void OneAdShowggcl3(final int ad_id) {
        // Only code 6 (JfSdkUtil) is handled. With {6, 1, 0, 0}, JfSdkUtil is tried first, and if it
        // shows nothing, the 1 and both 0s then fail through AD_Fail.
        KongZhiFangAn.cur_ad_id = ad_id;
        // It uses the same loop and timeout as the other strategies. When the 7 s gate in
        // JfSdkUtil refuses the call, no other source is left, and the thread ends after about
        // 1500 + 3 × 100 = 1800 ms.
        KongZhiFangAn.Ad_show_result[ad_id - 1] = 0;
        new Thread() {
            @Override
            public void run() {
                try {
                    KongZhiFangAn.cur_sdk_index = 0;
                    int lOpenAdTime = 0;
                    while (true) {

                        if (KongZhiFangAn.cur_ad_id == ad_id && cur_sdk_index < 4 && KongZhiFangAn.Ad_show_result[ad_id - 1] <= 0) {
                            if (cur_sdk_index < 4 && KongZhiFangAn.Ad_show_result[ad_id - 1] == 0) {
                                System.out.println("-------------sdk_ID------" + KongZhiFangAn.cur_sdk_shunxu[KongZhiFangAn.cur_sdk_index]);
                                KongZhiFangAn.Ad_show_result[ad_id - 1] = -1;

                                switch (KongZhiFangAn.cur_sdk_shunxu[KongZhiFangAn.cur_sdk_index]) {
                                case 6:// jf广告
                                    JfSdkUtil.getInstance().showChaPing(activity, 0, new ChaPingListener() {

                                        @Override
                                        public void onAdClosed(String msg) {
                                            Log.d("qygad", "jf  插屏广告   关闭广告");
                                        }

                                        @Override
                                        public void onAdClick(String msg) {
                                            Log.d("qygad", "jf  插屏广告   点击广告");
                                        }

                                        @Override
                                        public void onAdFailed(String msg) {
                                            Log.d("qygad", "jf  插屏广告   展示失败");
                                        }

                                        @Override
                                        public void onAdNoAd(String msg) {
                                            Log.d("qygad", "jf  插屏广告   无广告");
                                        }

                                        @Override
                                        public void onAdPresent(String msg) {
                                            Log.d("qygad", "jf  插屏广告   展示成功");
                                            AD_Success(ad_id);
                                        }

                                        @Override
                                        public void onShowQuDao(String msg) {

                                        }

                                    });
                                    break;
                                default:
                                    AD_Fail(ad_id);
                                    break;
                                }
                                cur_sdk_index++;
                                lOpenAdTime = 0;
                            }
                            lOpenAdTime += 100;
                            Thread.sleep(100);
                            if (lOpenAdTime >= 1500) {
                                KongZhiFangAn.Ad_show_result[ad_id - 1] = 0;
                            }
                        } else {
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d("qygad", "广告异常");
                }
            }
        }.start();
    }

    /**
     * These are public static, so result callbacks can call them without an instance. AD_Fail
     * makes the waiting thread try its next source on the next 100 ms pass, and AD_Success sets 1,
     * which ends that thread's loop. Both need ad_id from 1 to 50, the length of Ad_show_result.
     */
    public static void AD_Fail(int ad_id) {
        KongZhiFangAn.Ad_show_result[ad_id - 1] = 0;
    }

    public static void AD_Success(int ad_id) {
        KongZhiFangAn.Ad_show_result[ad_id - 1] = 1;
    }

    /**
     * The lifecycle hooks below have empty bodies, so a running strategy thread is neither paused
     * nor stopped by them and ends only by its own loop conditions.
     */
    public void onResume() {

    }

    public void onPause() {

    }

    public void onDestroy() {

    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

}
