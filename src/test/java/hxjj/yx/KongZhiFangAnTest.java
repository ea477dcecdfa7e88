/*
 * Robolectric tests of KongZhiFangAn through a launched GameActivity. setTags writes the tag set,
 * getAdFlagByUnitedPay asks for a slot, runUntilStrategyEnds waits for its worker thread, and
 * networksAsked turns log lines into the order in which JF and OPPO were tried. Tags ggcl11 to
 * ggcl14 pick the strategy; when two are set, the lower-numbered one wins in the cases shown. Slot
 * n's flag and result sit at index n-1 of ad_flag_default and Ad_show_result, where 1 means shown
 * and 0 failed.
 */
package hxjj.yx;

import static hxjj.yx.StartGame.runUntilStrategyEnds;
import static hxjj.yx.StartGame.setTags;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.oppo.mobad.api.ad.InterstitialAd;

import java.util.Arrays;
import java.util.Collections;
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
public class KongZhiFangAnTest {
    private KongZhiFangAn kongZhiFangAn;

    @Before
    public void launch() {
        // Launching the activity also runs the manifest's GameApplication, so JfSdkUtil is set up
        // before each test.
        kongZhiFangAn = Robolectric.buildActivity(GameActivity.class).setup().get().kongZhiFangAn;
    }

    @After
    public void tearDown() throws Exception {
        InterstitialAd.loadFails = false;
        StartGame.resetJfSdkUtil();
    }

    /** The networks asked to show, in order. */
    private static List<String> networksAsked() {
        // Only adIntervalShow lines (tag ApiS_Common) and loadAd lines (tag InterstitialAd) pass
        // the filter, so any tag other than ApiS_Common counts as OPPO.
        return ShadowLog.getLogs().stream()
                .filter(l -> l.msg.startsWith("adIntervalShow") || l.msg.startsWith("loadAd"))
                .map(l -> l.tag.equals("ApiS_Common") ? "jf" : "oppo").collect(Collectors.toList());
    }

    /** Shows slot 3 under the given tags and returns the networks asked. */
    private List<String> show(String... tags) throws InterruptedException {
        setTags(tags);
        ShadowLog.clear();
        // Slot 3 must be on, or no strategy runs and the returned list is empty.
        assertTrue(kongZhiFangAn.getAdFlagByUnitedPay(3));
        runUntilStrategyEnds();
        return networksAsked();
    }

    @Test
    public void launchStartsApplicationAndInitsJf() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof GameApplication);
        List<String> messages = ShadowLog.getLogs().stream().map(l -> l.msg).collect(Collectors.toList());
        assertTrue(messages.contains("applicationInit"));
        // KongZhiFangAn's init logs this once JF's interstitial init succeeds.
        assertTrue(messages.contains("jf 广告     初始化成功"));
    }

    @Test
    public void slotFlagFollowsTagsThenDefault() {
        // Slot 1 has both gg1k and gg1g and comes out on, slot 2 has only gg1g's counterpart gg2g
        // and is off, slot 3 has no tag and takes its default.
        setTags("gg1k", "gg1g", "gg2g");
        ShadowLog.clear();
        assertTrue(kongZhiFangAn.getAdFlagByUnitedPay(1));
        assertFalse(kongZhiFangAn.getAdFlagByUnitedPay(2));
        assertTrue(kongZhiFangAn.getAdFlagByUnitedPay(3));
        // Static, so finally restores it even if the assert fails, keeping later tests on the
        // default.
        KongZhiFangAn.ad_flag_default[3] = false;
        try {
            assertFalse(kongZhiFangAn.getAdFlagByUnitedPay(4));
        } finally {
            KongZhiFangAn.ad_flag_default[3] = true;
        }
        // No strategy tag is on, so the slots that are on show nothing.
        assertEquals(Collections.emptyList(), networksAsked());
    }

    @Test
    public void ggcl11TriesJfThenOppoUntilOneShows() throws InterruptedException {
        assertEquals(Arrays.asList("jf"), show("ggcl11"));
        // Index 2 is slot 3; 1 means it was shown.
        assertEquals(1, KongZhiFangAn.Ad_show_result[2]);
        // JF refuses a second show within 7 s, so OPPO shows this one.
        assertEquals(Arrays.asList("oppo"), show("ggcl11"));
        assertEquals(1, KongZhiFangAn.Ad_show_result[2]);
    }

    @Test
    public void ggcl12TriesOppoFirstAndMovesToJfWhenItFails() throws InterruptedException {
        // ggcl12 and ggcl13 are both set, and OPPO goes first as under ggcl12.
        assertEquals(Arrays.asList("oppo"), show("ggcl12", "ggcl13"));
        assertEquals(1, KongZhiFangAn.Ad_show_result[2]);

        InterstitialAd.loadFails = true;
        // OPPO's load fails, JF is asked next and shows, so the slot still ends as 1.
        assertEquals(Arrays.asList("oppo", "jf"), show("ggcl12"));
        assertEquals(1, KongZhiFangAn.Ad_show_result[2]);
    }

    @Test
    public void ggcl13TriesOnlyJf() throws InterruptedException {
        assertEquals(Arrays.asList("jf"), show("ggcl13", "ggcl14"));
        assertEquals(1, KongZhiFangAn.Ad_show_result[2]);
    }

    @Test
    public void ggcl14SkipsJfAndShowsOppo() throws InterruptedException {
        assertEquals(Arrays.asList("oppo"), show("ggcl14"));
        assertEquals(1, KongZhiFangAn.Ad_show_result[2]);
    }

    /** Has OPPOAd show slot 5 and returns what it reported to KongZhiFangAn. */
    private static int oppoShow(int adStr) {
        // Starts at -1, so a slot that never reports stays distinguishable from an old result.
        KongZhiFangAn.Ad_show_result[4] = -1;
        KongZhiFangAn.m_opoAD.oppo_ad_show(5, adStr);
        // Runs anything OPPOAd posted to the main looper before the result is read.
        shadowOf(Looper.getMainLooper()).idle();
        return KongZhiFangAn.Ad_show_result[4];
    }

    @Test
    public void oppoAdReportsEachShowToKongZhiFangAn() {
        assertEquals(1, oppoShow(1));
        // ad_str 2 fails without any load; a failing load also ends in 0.
        assertEquals(0, oppoShow(2));
        InterstitialAd.loadFails = true;
        assertEquals(0, oppoShow(1));
    }
}
