package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorsalin.lottery.own.protocol.CocosNativeCallAndroid;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import host.AppHost;

/**
 * Interstitials for the placement the game may preload (InterstitialAds.preloadPlacements, whose
 * hidden names read ""), through AppLovin (8), the network that needs no unit id.
 */
@RunWith(RobolectricTestRunner.class)
public class InterstitialAdsTest {
    private static final String PLACEMENT = "";

    @Before
    public void startWithAppLovinAndNoLimits() {
        AppHost.startGame();
        CocosNativeCallAndroid.lottery_adConfig_lottery("{splashSettings:{ids:['8'],enabled:true}}");
        CocosNativeCallAndroid.lottery_adLimitConfig_lottery("{}");
        CocosNativeCallAndroid.lottery_setGlobalTimeInterval_lottery(0);
        AppHost.idle();
        ShadowLog.clear();
    }

    /** Shows the placement's interstitial, runs it to its close; true when it was shown. */
    private static boolean show() {
        ShadowLog.clear();
        CocosNativeCallAndroid.lottery_showInterstitialAd_lottery(PLACEMENT);
        AppHost.idle();
        // the close reaches the game as its (hidden, so empty) script
        return AppHost.scripts().contains("");
    }

    @Test
    public void preloadShowCloseAndTheNextLoads() {
        assertFalse(CocosNativeCallAndroid.lottery_isPreLoadInterstitialAdSuccess_lottery(PLACEMENT));
        CocosNativeCallAndroid.lottery_preLoadInterstitialAd_lottery(PLACEMENT);
        AppHost.idle();
        assertTrue(CocosNativeCallAndroid.lottery_isPreLoadInterstitialAdSuccess_lottery(PLACEMENT));

        assertTrue(show());
        assertTrue("shown, then closed: the next one is loaded",
                CocosNativeCallAndroid.lottery_isPreLoadInterstitialAdSuccess_lottery(PLACEMENT));
    }

    @Test
    public void placementLimitIntervalAndGlobalIntervalHoldShowsBack() {
        // the limit, weight and interval keys are hidden and read the same "" key: 2 shows, 2 s apart
        CocosNativeCallAndroid.lottery_adLimitConfig_lottery("{'':{'':2}}");
        CocosNativeCallAndroid.lottery_preLoadInterstitialAd_lottery(PLACEMENT);
        AppHost.idle();

        assertTrue(show());
        assertFalse("inside the placement's interval", show());
        AppHost.idleFor(2000);
        assertTrue(show());
        AppHost.idleFor(2000);
        assertFalse("past the placement's limit", show());

        CocosNativeCallAndroid.lottery_adLimitConfig_lottery("{}");
        CocosNativeCallAndroid.lottery_setGlobalTimeInterval_lottery(1);
        assertFalse("inside the global interval", show());
        AppHost.idleFor(60_000);
        assertTrue(show());
        CocosNativeCallAndroid.lottery_setGlobalTimeInterval_lottery(0);
    }

    @Test
    public void preloadOfAnotherPlacementIsLoggedAndDropped() {
        CocosNativeCallAndroid.lottery_preLoadInterstitialAd_lottery("level_end");
        AppHost.idle();

        assertFalse(CocosNativeCallAndroid.lottery_isPreLoadInterstitialAdSuccess_lottery("level_end"));
        assertEquals(1, ShadowLog.getLogsForTag("App").size());
        assertEquals(android.util.Log.ERROR, ShadowLog.getLogsForTag("App").get(0).type);
    }
}
