/*
 * Robolectric tests that drive rewarded videos through the game bridge. Each test starts the game
 * with AppHost and sends an ad config that lists network ids. It then calls preload or show, lets
 * queued work run with AppHost.idle, and checks two things: the scripts that reached the game and
 * the Firebase events that were logged. The After hook turns rewarded fill back on in
 * mediation.AdManager, because one test turns it off and the setting would otherwise carry into
 * the tests that run after it.
 */
package app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.util.Pair;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.lorsalin.lottery.own.protocol.CocosNativeCallAndroid;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import host.AppHost;

/**
 * Rewarded videos of the app's one slot (AnalyticsInit.rewardedSlot, hidden, reads ""). Its
 * hidden unit ids read "", so the scripts hold only the game's label.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardedVideoTest {

    @Before
    public void start() {
        AppHost.startGame();
    }

    @After
    public void fillAgain() {
        mediation.AdManager.setRewardedFill(true);
    }

    /** The video scripts that reached the game (the ad events, JSON, left out). */
    private static List<String> videoScripts() {
        // Scripts that begin with "{" are the JSON ad events, so dropping them leaves only the
        // video callbacks, in the order the game received them.
        return AppHost.scripts().stream().filter(s -> !s.startsWith("{")).collect(Collectors.toList());
    }

    @Test
    public void preloadAndShowReachTheGameAsOpenedRewardedClosed() {
        CocosNativeCallAndroid.lottery_adConfig_lottery("{nativeSettings:{ids:['15'],enabled:true}}");
        CocosNativeCallAndroid.lottery_preLoadVideoAd_lottery("level");
        // Runs the queued load, so the preload check below sees a finished result rather than one
        // still pending.
        AppHost.idle();
        assertTrue(CocosNativeCallAndroid.lottery_isPreLoadVideoAdSuccess_lottery("level"));
        // Read before the show because the expected event count depends on it. The clears that
        // follow remove the preload's events and logs, so only what the show produces is counted.
        boolean firstLaunch = AppModule.getInstance().isFirstLaunch();
        FirebaseAnalytics.loggedEvents.clear();
        ShadowLog.clear();

        CocosNativeCallAndroid.lottery_showVideoAd_lottery("level");
        AppHost.idle();

        // onVideoAdOpen, onVideoAdRewarded, onVideoAdClose(complete): unit id "" + the game's label
        assertEquals(Arrays.asList("level", "level", "leveltrue"), videoScripts());
        // Bundle-less events are skipped by the null check; only events whose parameter carries
        // the label "level" are counted.
        long labelled = FirebaseAnalytics.loggedEvents.stream()
                .map(e -> e.second).filter(b -> b != null && "level".equals(b.getString("")))
                .count();
        // On a first launch each of the two events is logged twice, so firstLaunch true expects 4
        // and false expects 2.
        assertEquals("shown and rewarded, each also as a first launch's", firstLaunch ? 4 : 2, labelled);
    }

    @Test
    public void showWithNothingLoadedLoadsAndReportsTheFailure() {
        // AdMob (3) alone: the slot's unit id is empty, so the network refuses
        CocosNativeCallAndroid.lottery_adConfig_lottery("{nativeSettings:{ids:['3'],enabled:true}}");
        AppHost.idle();
        // The config alone starts a preload, and its failure must add no script for the game.
        assertTrue("a failed preload tells the game nothing", videoScripts().isEmpty());

        CocosNativeCallAndroid.lottery_showVideoAd_lottery("bonus");
        AppHost.idle();

        // Showing with nothing loaded yields a single script with just the label and no "true"
        // close callback. The check below confirms the retried load also failed.
        assertEquals(Arrays.asList("bonus"), videoScripts());
        assertFalse(CocosNativeCallAndroid.lottery_isPreLoadVideoAdSuccess_lottery("bonus"));
    }

    @Test
    public void aNewConfigRecyclesTheManagerAndTheNewOneLoadsThroughItsNetwork() {
        CocosNativeCallAndroid.lottery_adConfig_lottery("{nativeSettings:{ids:['15'],enabled:true}}");
        AppHost.idle();
        // Kept so the identity check further down can prove the second config built a new manager
        // instead of reusing this one.
        RewardVideoAd old = AppModule.getInstance().rewardVideoAd;
        assertTrue(CocosNativeCallAndroid.lottery_isPreLoadVideoAdSuccess_lottery("level"));

        // With mediation fill off, the new manager can only load through network 8; the After hook
        // restores fill for later tests.
        mediation.AdManager.setRewardedFill(false);
        CocosNativeCallAndroid.lottery_adConfig_lottery("{nativeSettings:{ids:['15','8'],enabled:true}}");
        AppHost.idle();

        assertNotSame(old, AppModule.getInstance().rewardVideoAd);
        assertTrue("the mediation has no fill: AppLovin (8) loaded",
                CocosNativeCallAndroid.lottery_isPreLoadVideoAdSuccess_lottery("level"));

        // Clears the logs so the scripts checked below come only from this show, not from the two
        // configs and loads before it.
        ShadowLog.clear();
        CocosNativeCallAndroid.lottery_showVideoAd_lottery("level");
        AppHost.idle();
        assertEquals("AppLovin's verified reward reaches the game",
                Arrays.asList("level", "level", "leveltrue"), videoScripts());
    }
}
