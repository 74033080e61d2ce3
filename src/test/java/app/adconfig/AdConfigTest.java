/*
 * Feeds JSON ad configs through the game bridge and checks where each kind of ad goes. It checks
 * which network fills the bottom and centre banners and with which unit id, whether interstitials
 * and rewarded videos load, and that switched-off kinds or placements show nothing. start()
 * launches the game, sends an empty limit config and stops the mediation from filling videos, so
 * any loaded video came from a network the config names. fillAgain() undoes the fill switch and
 * turns banners back on, because this ad state is static and outlives each test.
 */
package app.adconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.brick.vs.balls.bounce.R;
import com.lorsalin.lottery.MainActivity;
import com.lorsalin.lottery.own.protocol.CocosNativeCallAndroid;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppHost;

/**
 * lottery_adConfig_lottery: banners' placements are "bottom" and "center"; interstitials and
 * rewarded videos have one placement each, named by hidden strings (""), which the config's
 * placement groups skip, so only their network lists reach them.
 */
@RunWith(RobolectricTestRunner.class)
public class AdConfigTest {
    private MainActivity activity;

    @Before
    public void start() {
        activity = AppHost.startGame();
        CocosNativeCallAndroid.lottery_adLimitConfig_lottery("{}");
        // the mediation (15) fills no rewarded video, so a loaded one came from the networks named
        mediation.AdManager.setRewardedFill(false);
    }

    @After
    public void fillAgain() {
        mediation.AdManager.setRewardedFill(true);
        config("{bannerSettings:{enabled:true}}"); // the kinds outlive the test
    }

    /**
     * Runs AppHost.idle() after each config, so assertions read state only after the pending work
     * has run.
     */
    private static void config(String json) {
        CocosNativeCallAndroid.lottery_adConfig_lottery(json);
        AppHost.idle();
    }

    /** The ad view in the banner at the bottom or centre, or null. */
    private View bannerAd(boolean bottom) {
        if (bottom)
            CocosNativeCallAndroid.lottery_showBottomBannerAd_lottery();
        else
            CocosNativeCallAndroid.lottery_showCenterBannerAd_lottery();
        AppHost.idle();
        ViewGroup root = activity.getRootView();
        // Searches from the last child, the most recently added, and takes the first holder whose
        // ad container has a child; an empty holder doesn't count.
        for (int i = root.getChildCount() - 1; i >= 0; i--) {
            ViewGroup container = root.getChildAt(i).findViewById(R.id.ad_banner_view);
            if (container != null && container.getChildCount() > 0)
                return container.getChildAt(0);
        }
        return null;
    }

    private static boolean interstitialLoads() {
        CocosNativeCallAndroid.lottery_preLoadInterstitialAd_lottery("");
        AppHost.idle();
        return CocosNativeCallAndroid.lottery_isPreLoadInterstitialAdSuccess_lottery("");
    }

    @Test
    public void aConfigReachesEveryKindWithItsNetworksAndUnitIds() {
        config("{bannerGroups:{bottom:{enabled:true,items:[{name:'2',value:'fb-bottom'}]}},"
                + "interstitialGroups:{center:{enabled:true,items:[{name:'3',value:'admob-center'}]}},"
                + "splashSettings:{ids:['8'],enabled:true},nativeSettings:{ids:['8'],enabled:true}}");

        // The config's video ids ['8'] load the video through AppLovin, since start() told the
        // mediation not to fill it.
        assertTrue("the reset loaded a video through AppLovin",
                CocosNativeCallAndroid.lottery_isPreLoadVideoAdSuccess_lottery(""));
        assertTrue(bannerAd(true) instanceof com.facebook.ads.AdView);
        assertEquals("fb-bottom", com.facebook.ads.AdView.lastPlacementId);
        // Hiding the bottom banner first leaves the centre holder as the only one with an ad for
        // the search.
        CocosNativeCallAndroid.lottery_hideBottomBannerAd_lottery();
        assertTrue(bannerAd(false) instanceof com.google.android.gms.ads.AdView);
        assertEquals("admob-center", com.google.android.gms.ads.AdView.lastAdUnitId);
        assertTrue(interstitialLoads());
    }

    @Test
    public void aKindSwitchedOffShowsNothing() {
        // the bottom banner's kind is off though its group is on; the centre's group is off in a kind that is on
        config("{bannerSettings:{ids:['2'],enabled:false},"
                + "bannerGroups:{bottom:{enabled:true,items:[{name:'2',value:'fb-bottom'}]}},"
                + "interstitialGroups:{center:{enabled:false,items:[{name:'15'}]}},"
                + "splashSettings:{ids:['8'],enabled:false},nativeSettings:{ids:['8'],enabled:false}}");

        // Both give null because idsFor returns an empty list for each kind, so each Request fails
        // with no network to try.
        assertNull(bannerAd(true));
        assertNull(bannerAd(false));
        assertFalse(interstitialLoads());
        CocosNativeCallAndroid.lottery_preLoadVideoAd_lottery("");
        CocosNativeCallAndroid.lottery_showVideoAd_lottery("");
        AppHost.idle();
        assertFalse(CocosNativeCallAndroid.lottery_isPreLoadVideoAdSuccess_lottery(""));
        assertTrue(AppHost.scripts().stream().allMatch(s -> s.startsWith("{")));
    }

    @Test
    public void namesNoFactoryKnowsLeaveTheNetworksInForce() {
        config("{bannerGroups:{bottom:{enabled:true,items:[{name:'15'}]}},"
                + "splashSettings:{ids:['8'],enabled:true},nativeSettings:{ids:['8'],enabled:true}}");
        // The second config names only keys that AdIdResolver.toId maps to -1, and the test
        // expects this to leave the first config's networks in force: 15 for the bottom banner, 8
        // for interstitials and videos.
        config("{bannerGroups:{bottom:{enabled:true,items:[{name:'admob'}]}},"
                + "splashSettings:{ids:['99','x'],enabled:true},nativeSettings:{ids:['facebook'],enabled:true}}");

        // mediation.BannerView is what network 15, the first config's bottom network, puts in the
        // holder.
        assertTrue(bannerAd(true) instanceof mediation.BannerView);
        assertTrue(interstitialLoads());
        assertTrue(CocosNativeCallAndroid.lottery_isPreLoadVideoAdSuccess_lottery(""));
    }
}
