/*
 * Plays the engine's part for the other tests and for a manual run. setTags writes the tag set
 * into the SharedPreferences file UnitedPay_lite under
 * ConstantsGame.BiaoQian[ConstantsGame.GameID], the place where UnitedPay_lite.serviceTagEnabled
 * looks. runUntilStrategyEnds drives the main looper while KongZhiFangAn's worker runs, and
 * resetJfSdkUtil clears the singleton between tests. start reads the tags and slots from system
 * properties and takes the slots one after another.
 */
package hxjj.yx;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import game.qyg.sdk.jfadnew.JfSdkUtil;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Does the game engine's part: mvn -q test -Dtest=StartGame -Dtags=gg3k,gg4g,ggcl11 -Dslots=3,4
 * writes the server's tags, launches the game and asks for each slot.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {

    static void setTags(String... tags) {
        // Replaces the whole set; commit writes synchronously, so the next tag lookup already sees
        // it.
        RuntimeEnvironment.getApplication().getSharedPreferences("UnitedPay_lite", Context.MODE_PRIVATE).edit()
                .putStringSet(ConstantsGame.BiaoQian[ConstantsGame.GameID], new HashSet<>(Arrays.asList(tags))).commit();
    }

    /** Lets the main looper run, its clock advancing, until KongZhiFangAn's strategy thread ends. */
    static void runUntilStrategyEnds() throws InterruptedException {
        // A thread counts as the strategy's when its class is nested in KongZhiFangAn, judged by
        // the KongZhiFangAn$ name prefix.
        while (Thread.getAllStackTraces().keySet().stream()
                .anyMatch(t -> t.getClass().getName().startsWith(KongZhiFangAn.class.getName() + "$"))) {
            // Each pass advances the looper by 10 ms of clock time and sleeps 10 ms of real time,
            // so posted callbacks and delayed tasks such as JF's 1 s timeout can fire while the
            // worker waits.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        // A final idle runs what the thread posted just before it ended.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drops the JfSdkUtil instance, so that the next test starts with a fresh one. */
    public static void resetJfSdkUtil() throws ReflectiveOperationException {
        // Clears the static field jfSdkUtil that holds the instance; setAccessible lets the write
        // pass Java access checks.
        java.lang.reflect.Field single = JfSdkUtil.class.getDeclaredField("jfSdkUtil");
        single.setAccessible(true);
        single.set(null, null);
    }

    @BeforeClass
    public static void logToStdout() {
        // Sends every Log call to stdout, so a manual run prints each SDK call and result.
        ShadowLog.stream = System.out;
    }

    @Test
    public void start() throws InterruptedException {
        setTags(System.getProperty("tags", "").split(","));
        GameActivity game = Robolectric.setupActivity(GameActivity.class);
        // Slots default to 1; each is trimmed, and a non-number throws NumberFormatException.
        for (String slot : System.getProperty("slots", "1").split(",")) {
            int adId = Integer.parseInt(slot.trim());
            System.out.println("slot " + adId + ": " + game.kongZhiFangAn.getAdFlagByUnitedPay(adId));
            // Waits for each strategy to end before asking for the next slot, so two strategies
            // never overlap.
            runUntilStrategyEnds();
        }
    }
}
