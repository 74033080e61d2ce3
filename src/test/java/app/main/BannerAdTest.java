/*
 * Starts the game for each test, drives the bottom and centre banners through the bridge, and
 * checks the holder views placed in the activity's root layout. The helpers find a holder by its
 * ad_banner_view container, count holders, and take the ad view inside one. The tests cover which
 * network fills, where the holder sits, that a failing network hands over to the next, and that
 * hide and show keep a single holder.
 */
package app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.brick.vs.balls.bounce.R;
import com.lorsalin.lottery.MainActivity;
import com.lorsalin.lottery.own.protocol.CocosNativeCallAndroid;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import ads.AdAdapter;
import banner.AdEventListener;
import banner.BannerListener;
import host.AppHost;
import mediation.BannerView;

@RunWith(RobolectricTestRunner.class)
public class BannerAdTest {

    /** The banner holder placed in the root layout, or null. */
    private static View banner(MainActivity activity) {
        // Returns the first matching child; bannerCount is what checks that no more than one
        // exists.
        RelativeLayout root = activity.getRootView();
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i).findViewById(R.id.ad_banner_view) != null)
                return root.getChildAt(i);
        }
        return null;
    }

    private static int bannerCount(MainActivity activity) {
        int n = 0;
        RelativeLayout root = activity.getRootView();
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i).findViewById(R.id.ad_banner_view) != null)
                n++;
        }
        return n;
    }

    private static View adIn(View holder) {
        ViewGroup container = holder.findViewById(R.id.ad_banner_view);
        // An emptied container gives null rather than an exception.
        return container.getChildCount() == 0 ? null : container.getChildAt(0);
    }

    @Test
    public void bottomBannerShowsAtTheBottomAndStaysOneOnResume() {
        MainActivity activity = AppHost.startGame();
        List<AdAdapter> impressions = new ArrayList<>();
        // The listener joins AdEventListener's static list and hears every banner's events; only
        // impressions are kept.
        AdEventListener.addListener(new BannerListener() {
            @Override public void onAdImpression(View view, AdAdapter ad) { impressions.add(ad); }
            @Override public void onAdLoaded(View view, AdAdapter ad) { }
            @Override public void onAdClicked(View view, AdAdapter ad) { }
            @Override public void onAdFailed(View view, AdAdapter ad, Object info, String message) { }
            @Override public void onAdExpanded(View view, AdAdapter ad) { }
            @Override public void onAdClosed(View view, AdAdapter ad) { }
        });
        // Network 15 comes first in the bottom group, so it fills and network 3 is never tried.
        CocosNativeCallAndroid.lottery_adConfig_lottery(
                "{bannerGroups:{bottom:{enabled:true,items:[{name:'15'},{name:'3'}]}}}");

        CocosNativeCallAndroid.lottery_showBottomBannerAd_lottery();
        AppHost.idle();

        View holder = banner(activity);
        assertNotNull(holder);
        assertTrue(adIn(holder) instanceof BannerView);
        assertEquals(View.VISIBLE, holder.findViewById(R.id.ad_view).getVisibility());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.getLayoutParams();
        // The bottom holder is anchored by ALIGN_PARENT_BOTTOM; the centre test checks the
        // opposite rules.
        assertEquals(RelativeLayout.TRUE, params.getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
        assertTrue("the game hears of the banner", AppHost.scripts().stream().anyMatch(s -> s.startsWith("{")));
        // Request passes both onAdShown and onAdImpression to the listeners as onAdImpression, so
        // a count of 1 means the banner produced exactly one of them.
        assertEquals("the shown banner reaches the banner listeners", 1, impressions.size());

        // A pause and resume followed by another show must not add a second holder.
        AppModule.getInstance().onPause();
        AppModule.getInstance().onResume();
        CocosNativeCallAndroid.lottery_showBottomBannerAd_lottery();
        AppHost.idle();
        assertEquals(1, bannerCount(activity));
    }

    @Test
    public void centreBannerShowsInTheMiddle() {
        MainActivity activity = AppHost.startGame();
        // The centre banner takes its networks from interstitialGroups, which feed
        // AdEventListener's centre kind.
        CocosNativeCallAndroid.lottery_adConfig_lottery(
                "{interstitialGroups:{center:{enabled:true,items:[{name:'15'}]}}}");

        CocosNativeCallAndroid.lottery_showCenterBannerAd_lottery();
        AppHost.idle();

        View holder = banner(activity);
        assertTrue(adIn(holder) instanceof BannerView);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.getLayoutParams();
        assertEquals(RelativeLayout.TRUE, params.getRule(RelativeLayout.CENTER_IN_PARENT));
        // getRule returns 0 for a rule that is not set, so the centre holder carries no bottom
        // anchor.
        assertEquals(0, params.getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
    }

    @Test
    public void aNetworkThatFailsHandsOverToTheNext() {
        MainActivity activity = AppHost.startGame();
        // AdMob (3) has no unit id for the placement and fails; Audience Network (2) has one
        CocosNativeCallAndroid.lottery_adConfig_lottery("{"
                + "bannerGroups:{bottom:{enabled:true,items:[{name:'3'},{name:'2',value:'fb-banner'}]}}}");

        // Request.next creates the AdMob adapter at index 0; its onAdFailed recycles it and next()
        // moves to index 1, where Audience Network fills with unit id fb-banner.
        CocosNativeCallAndroid.lottery_showBottomBannerAd_lottery();
        AppHost.idle();

        assertTrue(adIn(banner(activity)) instanceof com.facebook.ads.AdView);
        assertEquals("fb-banner", com.facebook.ads.AdView.lastPlacementId);
        // The failed network leaves no holder behind; only the one that filled is placed.
        assertEquals(1, bannerCount(activity));
    }

    @Test
    public void hideRemovesTheBannerAndShowBringsANewOne() {
        MainActivity activity = AppHost.startGame();
        CocosNativeCallAndroid.lottery_adConfig_lottery(
                "{bannerGroups:{bottom:{enabled:true,items:[{name:'15'}]}}}");
        CocosNativeCallAndroid.lottery_showBottomBannerAd_lottery();
        AppHost.idle();
        // Kept so that, after hide, the test can check the ad has left its container.
        View ad = adIn(banner(activity));

        CocosNativeCallAndroid.lottery_hideBottomBannerAd_lottery();
        AppHost.idle();
        assertNull(banner(activity));
        assertNull("the adapter destroyed its ad", ad.getParent());
        // Hide must also mark AppModule's bottom banner inactive, not just remove the view.
        assertFalse(AppModule.getInstance().bottomBanner.isActive());

        CocosNativeCallAndroid.lottery_showBottomBannerAd_lottery();
        AppHost.idle();
        // A fresh show after hide places exactly one new holder.
        assertEquals(1, bannerCount(activity));
    }
}
