/*
 * Robolectric tests of JfSdkUtil. Every ApiS_Common call writes one log line under its own tag, so
 * sdkCalls gives the SDK calls in order, and both listeners append each callback to heard. setUp
 * makes a fresh activity and clears the log; tearDown resets ApiS_Common.initFails and drops the
 * JfSdkUtil singleton, so no state crosses tests. idleFor moves the main looper's clock, which
 * lets the 1 s timeout and the 7 s gap be checked to the millisecond.
 */
package game.qyg.sdk.jfadnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.umeng.analytics.sdk.ApiS_Common;
import com.umeng.analytics.sdk.SplashActivity;

import game.qyg.sdk.jfadnew.listener.ChaPingListener;
import game.qyg.sdk.jfadnew.listener.InitListener;

import hxjj.yx.StartGame;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class JfSdkUtilTest {
    /**
     * One list for both listeners, so init and show callbacks appear interleaved in call order.
     */
    private final List<String> heard = new ArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();
    private Activity activity;

    private final InitListener initListener = new InitListener() {
        public void initSuccess() { heard.add("initSuccess"); }
        public void initFailed(String errMsg) { heard.add("initFailed"); }
    };

    private final ChaPingListener showListener = new ChaPingListener() {
        public void onAdClosed(String msg) { heard.add("closed"); }
        public void onAdClick(String msg) { heard.add("click"); }
        public void onAdFailed(String msg) { heard.add("failed " + msg); }
        public void onAdNoAd(String msg) { heard.add("noAd " + msg); }
        public void onAdPresent(String msg) { heard.add("present"); }
        public void onShowQuDao(String msg) { heard.add("quDao " + msg); }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Clears what app and activity start-up logged, so sdkCalls sees only the calls a test
        // makes itself.
        ShadowLog.clear();
    }

    @After
    public void tearDown() throws Exception {
        // The flag is static and would otherwise make every init in later tests fail.
        ApiS_Common.initFails = false;
        // Without this, the singleton's init result and show timing would carry into the next
        // test.
        StartGame.resetJfSdkUtil();
    }

    /** What the JF SDK was asked, in order. */
    private List<String> sdkCalls() {
        return ShadowLog.getLogsForTag("ApiS_Common").stream().map(l -> l.msg).collect(Collectors.toList());
    }

    private void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void onApplicationWithoutSplashInitsTheSdk() {
        JfSdkUtil.getInstance().onApplication(app, false);
        assertEquals(Arrays.asList("applicationInit"), sdkCalls());
        // With false, no SplashActivity intent is recorded.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void onApplicationWithSplashStartsSplashAndSkipsAdInit() {
        JfSdkUtil.getInstance().onApplication(app, true);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
        // The intent comes from an Application context, which needs FLAG_ACTIVITY_NEW_TASK; the
        // mask tests that bit alone.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);

        JfSdkUtil.getInstance().initChaPing(activity, initListener);
        // The splash path skips adInit, so only adIntervalInit reaches the SDK; applicationInit is
        // absent because Robolectric only records the started intent and does not launch it.
        assertEquals(Arrays.asList("adIntervalInit"), sdkCalls());
        assertEquals(Arrays.asList("initSuccess"), heard);
    }

    @Test
    public void initChaPingReportsResultAndRetriesFailedAdInit() {
        ApiS_Common.initFails = true;
        JfSdkUtil.getInstance().initChaPing(activity, initListener);
        ApiS_Common.initFails = false;
        JfSdkUtil.getInstance().initChaPing(activity, initListener);
        JfSdkUtil.getInstance().initChaPing(activity, initListener);

        assertEquals(Arrays.asList("initFailed", "initSuccess", "initSuccess"), heard);
        // Trace: the first call ran both inits, which failed, and reported once; the second
        // retried adInit because it had failed; the third skipped adInit because it had succeeded,
        // while adIntervalInit ran on every call.
        assertEquals(Arrays.asList("adInit", "adIntervalInit", "adInit", "adIntervalInit", "adIntervalInit"), sdkCalls());
    }

    @Test
    public void showChaPingShowsOnceInSevenSecondsAndTimesOutAfterOne() {
        JfSdkUtil jf = JfSdkUtil.getInstance();
        jf.initChaPing(activity, initListener);
        heard.clear();
        // Drops the init callback and log, so only the show steps are counted.
        ShadowLog.clear();

        jf.showChaPing(activity, 2, showListener);
        // At 999 ms only the present callback has arrived, so the timeout has not yet fired.
        idleFor(999);
        assertEquals(Arrays.asList("present"), heard);
        idleFor(1);
        // At exactly 1000 ms onShowQuDao fires with the timeout message, even though the ad was
        // presented.
        assertEquals(Arrays.asList("present", "quDao 超时"), heard);

        jf.showChaPing(activity, 2, showListener);
        // A second request at 1000 ms falls inside the 7 s gap after the first show and is refused
        // at once, with no SDK call.
        assertEquals(Arrays.asList("present", "quDao 超时", "quDao 7秒"), heard);
        idleFor(5999);
        // At 6999 ms the SDK has still been asked only once.
        assertEquals(Arrays.asList("adIntervalShow 2"), sdkCalls());

        idleFor(1);
        jf.showChaPing(activity, 2, showListener);
        idleFor(0);
        // At 7000 ms, 7 s after the first show, a request goes through, so the refused request at
        // 1000 ms did not restart the gap; idleFor(0) runs any posted work without moving the
        // clock.
        assertEquals(Arrays.asList("adIntervalShow 2", "adIntervalShow 2"), sdkCalls());
    }

    @Test
    public void networkFailureAndNoAdReachShowListenerThenQuDao() {
        JfSdkUtil jf = JfSdkUtil.getInstance();
        jf.initChaPing(activity, initListener);
        jf.showChaPing(activity, 0, showListener);
        heard.clear();

        // intervalListener is the Listener that JfSdkUtil gave adIntervalInit, so calling it acts
        // as the network. heard was cleared after the show, which drops the init and present
        // callbacks.
        ApiS_Common.intervalListener.onAdFailed("e1");
        ApiS_Common.intervalListener.onAdNoAd("e2");
        assertEquals(Arrays.asList("failed e1", "quDao e1", "noAd e2", "quDao e2"), heard);
    }
}
