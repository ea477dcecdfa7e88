/*
 * The tests expect exactly one of these per initChaPing call, repeats included.
 */
package game.qyg.sdk.jfadnew.listener;

/**
 * Told by JfSdkUtil.initChaPing whether the JF interstitial init succeeded.
 */
public interface InitListener {
    void initSuccess();

    void initFailed(String errMsg);
}
