/*
 * Sets up interstitial ads and routes their events to logging, reporting and analytics. On first
 * use, the static block fills preloadPlacements and managedUnitIds with two decoded entries each,
 * and writes two pairs into each of AdConfigLoader.popupStore's three value maps. init sets up
 * AdManager with the interstitial ids, registers an adapter, then attaches an AdListener2. Load,
 * impression and click events are reported through AdEventReporter, and clicks are also counted
 * through EventTracker. A close is forwarded to AppModule.hostCallback.
 */
package app.ads;

import interstitial.AdListener2;
import interstitial.AdManager;
import adcore.AdRecord;

import android.content.Context;

import app.adconfig.AdConfigLoader;
import app.adconfig.AdEventReporter;
import app.config2.AdIdTable;
import app.main.AppModule;
import app.util.EventTracker;

import com.lorsalin.lottery.App;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import strings.StringDecoder;
import app.util.Logger;

/**
 * 插屏广告初始化和配置
 */
public class InterstitialAds {
    static final String logTag = StringDecoder.decode(new byte[]{}, "") ;

    static final String adUnitId = StringDecoder.decode(new byte[]{}, "") ;

    /**
     * This shares the AdIdTable.interstitialIds array rather than copying it.
     */
    static final int[] adIds = AdIdTable.interstitialIds ;

    /**
     * A public, mutable list holding two decoded placement names from the static block. Other code
     * can change it at any time.
     */
    public static List<String> preloadPlacements = new ArrayList<String>();

    public static Map<String, String> managedUnitIds = new HashMap<String, String>();

    static {
        preloadPlacements.add(StringDecoder.decode(new byte[]{}, ""));
        preloadPlacements.add(StringDecoder.decode(new byte[]{}, ""));

        AdConfigLoader.popupStore.primaryValues.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        AdConfigLoader.popupStore.primaryValues.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));

        AdConfigLoader.popupStore.tertiaryValues.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        AdConfigLoader.popupStore.tertiaryValues.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));

        AdConfigLoader.popupStore.secondaryValues.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        AdConfigLoader.popupStore.secondaryValues.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));

        managedUnitIds.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        managedUnitIds.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));

    }

    public static void init(Context context) {
        // Unlike banner setup, the manager is set up with the ids before the adapter is
        // registered.
        AdManager.setup(context, adIds);

        AdManager.registerAdapter(new interstitialadapter.InterstitialAdapter());

        AdManager.addListener(new AdListener2() {
            @Override
            public void onAdLoaded(AdRecord ad) {
                Logger.v(StringDecoder.decode(new byte[]{}, ""), ad.getName() + StringDecoder.decode(new byte[]{}, "") + ad.getAdType());
                // The ad's name is used as the placement argument, where banner reporting uses
                // getPlacementName(). The orientation here is a fixed decoded value rather than
                // one chosen by isPrimary().
                AdEventReporter.reportEvent(ad.getName(), StringDecoder.decode(new byte[]{}, ""), ad.getAdType(), ad.getAdId(), StringDecoder.decode(new byte[]{}, ""));
            }

            @Override
            public void onAdRequested(AdRecord ad) {
                Logger.v(StringDecoder.decode(new byte[]{}, ""), ad.getName() + StringDecoder.decode(new byte[]{}, ""));
            }

            @Override
            public void onAdFailed(AdRecord ad) {

            }

            @Override
            public void onAdClicked(AdRecord ad) {
                Logger.v(StringDecoder.decode(new byte[]{}, ""), ad.getName() + StringDecoder.decode(new byte[]{}, ""));
                AdEventReporter.reportEvent(ad.getName(), StringDecoder.decode(new byte[]{}, ""), ad.getAdType(), ad.getAdId(), StringDecoder.decode(new byte[]{}, ""));

                // On a first launch a click fires two tracker events, the first-launch one and
                // then the general one. On later launches it fires only the general event.
                if(AppModule.getInstance().isFirstLaunch()) {
                    EventTracker.onEvent(App.instance, AdStringConstants.firstLaunchInterstitialClick);
                }
                EventTracker.onEvent(App.instance, AdStringConstants.interstitialClick);
            }

            @Override
            public void onAdImpression(AdRecord ad) {
                Logger.v(StringDecoder.decode(new byte[]{}, ""), ad.getName() + StringDecoder.decode(new byte[]{}, ""));
                AdEventReporter.reportEvent(ad.getName(), StringDecoder.decode(new byte[]{}, ""), ad.getAdType(), ad.getAdId(), StringDecoder.decode(new byte[]{}, ""));
            }

            @Override
            public void onAdClosed(AdRecord ad) {
                Logger.v(StringDecoder.decode(new byte[]{}, ""), ad.getName() + StringDecoder.decode(new byte[]{}, ""));
                // hostCallback is a static field read at close time, so it must be set before any
                // interstitial closes, or this call throws NullPointerException.
                AppModule.hostCallback.onInterstitialAdClose();
            }
        });
    }

}
