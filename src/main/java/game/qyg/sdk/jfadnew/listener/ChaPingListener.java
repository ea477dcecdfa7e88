/*
 * Callbacks for one JF interstitial show; the tests expect a failure or no-fill to arrive twice,
 * first through onAdFailed or onAdNoAd, then through onShowQuDao with the same message.
 */
package game.qyg.sdk.jfadnew.listener;

/**
 * Told by JfSdkUtil of one interstitial show. onShowQuDao says the JF ad did not (or may not) show,
 * so the caller can turn to another channel.
 */
public interface ChaPingListener {
    void onAdClosed(String msg);

    void onAdClick(String msg);

    void onAdFailed(String msg);

    void onAdNoAd(String msg);

    void onAdPresent(String msg);

    void onShowQuDao(String msg);
}
