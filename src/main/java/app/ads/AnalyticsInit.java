/*
 * Sets up the social/ad SDK and one global ad listener that logs each ad lifecycle callback and
 * forwards selected ones to analytics. The static initializer runs when the class first loads and
 * registers the rewarded slot key in the three value maps of AdConfigLoader.nativeStore and in
 * managedUnitIds. AppModule.initView calls init before it builds its RewardVideoAd with the same
 * rewardedSlot. Request, show and click callbacks go to AdEventReporter, while show and reward
 * callbacks also go to EventTracker, with extra first-launch events gated by
 * AppModule.isFirstLaunch.
 */
package app.ads;

import android.app.Activity;

import com.lorsalin.lottery.App;

import app.util.EventTracker;

import app.rewarded.StoreManager;

import app.config2.AdIdTable;

import app.adconfig.AdConfigLoader;
import app.adconfig.AdEventReporter;

import app.main.AppModule;

import app.sdk.SocialManager;
import app.sdk.ShareListener;
import app.sdk.BaseAdAdapter;

import app.util.Logger;

import strings.StringDecoder;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsInit {
    /**
     * Holds the same array object as AdIdTable.adKeys, not a copy, so changes to either are seen
     * by both.
     */
    public static int[] sdkKeys = AdIdTable.adKeys;
    /**
     * Declared above the static block, so it is already assigned when the block uses it as a map
     * key; moving it below would make the block use null.
     */
    public static String rewardedSlot = StringDecoder.decode(new byte[]{}, "");
    /**
     * Passed as the label of every show and reward event sent to EventTracker below.
     */
    public static String eventLabel = "";

    /**
     * Maps a slot key to its unit id; a plain HashMap with no synchronization.
     */
    public static Map<String, String> managedUnitIds = new HashMap<>();

    static {
        // Runs once per class load; each put uses rewardedSlot as key, so an existing entry for
        // that key would be replaced.
        AdConfigLoader.nativeStore.primaryValues.put(rewardedSlot, StringDecoder.decode(new byte[]{}, ""));
        AdConfigLoader.nativeStore.secondaryValues.put(rewardedSlot, StringDecoder.decode(new byte[]{}, ""));
        AdConfigLoader.nativeStore.tertiaryValues.put(rewardedSlot, StringDecoder.decode(new byte[]{}, ""));
        managedUnitIds.put(rewardedSlot, StringDecoder.decode(new byte[]{}, ""));
    }

    public static void init(Activity activity) {
        // The SDK is initialized with the activity and keys before the store manager and listener
        // are attached.
        SocialManager.init(activity, sdkKeys);
        SocialManager.setStoreManager(new StoreManager());
        // The single global listener through which every adapter callback arrives.
        SocialManager.setGlobalListener(new ShareListener() {
            @Override
            public void onAdRequest(BaseAdAdapter ad) {
                Logger.v(StringDecoder.decode(new byte[]{}, ""),
                        ad.getPlatform() + StringDecoder.decode(new byte[]{}, "") + ad.getUnitId());
                // Requests are reported with platform, unit id and ad type.
                AdEventReporter.reportEvent(ad.getPlatform(), StringDecoder.decode(new byte[]{}, ""), ad.getUnitId(),
                        ad.adType, StringDecoder.decode(new byte[]{}, ""));
            }

            @Override
            public void onAdLoaded(BaseAdAdapter ad) {
                // Loaded callbacks are only logged.
                Logger.v(StringDecoder.decode(new byte[]{}, ""),
                        ad.getPlatform() + StringDecoder.decode(new byte[]{}, "") + ad.getPlatform()
                        + StringDecoder.decode(new byte[]{}, "") + ad.getUnitId());
            }

            @Override
            public void onAdFailed(BaseAdAdapter ad, int stateCode, String reason) {
                // Failures are only logged; stateCode and reason are not used.
                Logger.v(StringDecoder.decode(new byte[]{}, ""),
                        ad.getPlatform() + StringDecoder.decode(new byte[]{}, "") + ad.getPlatform()
                        + StringDecoder.decode(new byte[]{}, "") + ad.getUnitId());
            }

            @Override
            public void onAdShown(BaseAdAdapter ad) {
                Logger.v(StringDecoder.decode(new byte[]{}, ""),
                        ad.getPlatform() + StringDecoder.decode(new byte[]{}, "") + ad.getPlatform()
                        + StringDecoder.decode(new byte[]{}, "") + ad.getUnitId());
                AdEventReporter.reportEvent(ad.getPlatform(), StringDecoder.decode(new byte[]{}, ""), ad.getUnitId(), ad.adType,
                        StringDecoder.decode(new byte[]{}, ""));
                // isFirstLaunch caches its answer for the whole process, so on a first install
                // every show in that session fires the first-launch event, not just the first
                // show.
                if (AppModule.getInstance().isFirstLaunch()) {
                    EventTracker.onEvent(App.instance, AdStringConstants.adShownFirstLaunch, eventLabel);
                }
                EventTracker.onEvent(App.instance, AdStringConstants.adShown, eventLabel);
            }

            @Override
            public void onAdRewarded(BaseAdAdapter ad) {
                Logger.v(StringDecoder.decode(new byte[]{}, ""),
                        ad.getPlatform() + StringDecoder.decode(new byte[]{}, "") + ad.getPlatform()
                        + StringDecoder.decode(new byte[]{}, "") + ad.getUnitId());
                // The reward source is recorded as its own event before the reward counters.
                EventTracker.onEvent(App.instance, AdStringConstants.rewardSource,
                        ad.getSource());
                if (AppModule.getInstance().isFirstLaunch()) {
                    EventTracker.onEvent(App.instance, AdStringConstants.adRewardedFirstLaunch,
                            eventLabel);
                }
                EventTracker.onEvent(App.instance,
                        AdStringConstants.adRewarded, eventLabel);
            }

            @Override
            public void onAdClicked(BaseAdAdapter ad) {
                Logger.v(StringDecoder.decode(new byte[]{}, ""),
                        ad.getPlatform() + StringDecoder.decode(new byte[]{}, "") + ad.getPlatform()
                        + StringDecoder.decode(new byte[]{}, "") + ad.getUnitId());
                // Clicks are reported with the same fields as requests.
                AdEventReporter.reportEvent(ad.getPlatform(), StringDecoder.decode(new byte[]{}, ""), ad.getUnitId(), ad.adType,
                        StringDecoder.decode(new byte[]{}, ""));
            }

            @Override
            public void onAdClosed(BaseAdAdapter ad) {
                // Closes are only logged.
                Logger.v(StringDecoder.decode(new byte[]{}, ""),
                        ad.getPlatform() + StringDecoder.decode(new byte[]{}, "") + ad.getPlatform()
                        + StringDecoder.decode(new byte[]{}, "") + ad.getUnitId());
            }
        });
    }
}
