/*
 * Registers banner ad placements and reports banner ad events. When the class is first used, its
 * static block writes paired decoded keys and values into the three value maps of
 * AdConfigLoader.bannerStore and into managedUnitIds. So those entries exist before init runs.
 * init registers a banner adapter factory, initializes AdEventListener with the two id tables,
 * then adds a BannerListener. Load, click and expand callbacks log and send a report through
 * AdEventReporter. Impression, failure and close callbacks only log.
 */
package app.ads;

import ads.AdAdapter;
import banner.AdEventListener;
import banner.BannerListener;

import android.content.Context;
import android.view.View;

import app.adconfig.AdConfigLoader;
import app.adconfig.AdEventReporter;
import app.config2.AdIdTable;

import java.util.HashMap;
import java.util.Map;

import strings.StringDecoder;
import app.util.Logger;

/**
 * 横幅广告初始化和广告位配置
 */
public class BannerAds {
    public static final String bannerUnitId = StringDecoder.decode(new byte[]{}, "");

    public static final String bannerTag = StringDecoder.decode(new byte[]{}, "");

    /**
     * This holds the same array object as AdIdTable.bannerIds, not a copy, so element changes made
     * through AdIdTable show up here too. The same applies to centerBannerIds below.
     */
    private static final int[] bannerIds = AdIdTable.bannerIds ;

    private static final int[] centerBannerIds = AdIdTable.centerBannerIds ;

    /**
     * Public and non-final, so other code can add entries or replace the whole map. The static
     * block seeds it with two pairs.
     */
    public static Map<String, String> managedUnitIds = new HashMap<String, String>();

    static {
        // Each of the three store maps gets two entries. In each pair, the second entry's value is
        // a literal rather than a decoded string.
        AdConfigLoader.bannerStore.primaryValues.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        AdConfigLoader.bannerStore.primaryValues.put(StringDecoder.decode(new byte[]{}, ""), "");

        AdConfigLoader.bannerStore.secondaryValues.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        AdConfigLoader.bannerStore.secondaryValues.put(StringDecoder.decode(new byte[]{}, ""), "");

        AdConfigLoader.bannerStore.tertiaryValues.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        AdConfigLoader.bannerStore.tertiaryValues.put(StringDecoder.decode(new byte[]{}, ""), "");

        // HashMap.put replaces on an equal key, so if both decoded keys were equal only the second
        // pair would remain.
        managedUnitIds.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        managedUnitIds.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
    }

    /**
     * Call with a Context before relying on banner events. The factory is registered first, then
     * the SDK is initialized with the ids, then the listener is attached.
     */
    public static void init(Context context) {
        AdEventListener.registerFactory(new app.ads.banner.BannerAdapterFactory());

        AdEventListener.initialize(context, bannerIds, centerBannerIds);

        // Only three of the six callbacks reach AdEventReporter: load, click and expand. The rest
        // only write a verbose log line.
        AdEventListener.addListener(new BannerListener() {
            @Override
            public void onAdLoaded(View view, AdAdapter ad) {
                Logger.v(StringDecoder.decode(new byte[]{}, ""), ad.getName() + StringDecoder.decode(new byte[]{}, "") + ad.getAdId() + StringDecoder.decode(new byte[]{}, "") + ad.getAdType());
                // The orientation starts at one decoded value and is swapped for another only when
                // isPrimary() is true. A primary ad reports the second value; any other ad reports
                // the first.
                String orientation = StringDecoder.decode(new byte[]{}, "");
                if (ad.isPrimary()) {
                    orientation = StringDecoder.decode(new byte[]{}, "");
                }
                // The report passes the placement name, orientation, ad type and ad id, plus a
                // decoded label that differs per callback.
                AdEventReporter.reportEvent(ad.getPlacementName(), orientation, ad.getAdType(), ad.getAdId(), StringDecoder.decode(new byte[]{}, ""));
            }

            @Override
            public void onAdImpression(View view, AdAdapter ad) {
                Logger.v(StringDecoder.decode(new byte[]{}, ""), ad.getName() + StringDecoder.decode(new byte[]{}, ""));
            }

            @Override
            public void onAdClicked(View view, AdAdapter ad) {
                Logger.v(StringDecoder.decode(new byte[]{}, ""), ad.getName() + StringDecoder.decode(new byte[]{}, "") + ad.getAdId() + StringDecoder.decode(new byte[]{}, "") + ad.getAdType());
                String orientation = StringDecoder.decode(new byte[]{}, "");
                if (ad.isPrimary()) {
                    orientation = StringDecoder.decode(new byte[]{}, "");
                }
                AdEventReporter.reportEvent(ad.getPlacementName(), orientation, ad.getAdType(), ad.getAdId(), StringDecoder.decode(new byte[]{}, ""));
            }

            @Override
            public void onAdFailed(View view, AdAdapter ad, Object errorInfo, String errorMessage) {
                // The error object and message are ignored. Only the ad name is logged.
                Logger.v(StringDecoder.decode(new byte[]{}, ""), ad.getName() + StringDecoder.decode(new byte[]{}, ""));
            }

            @Override
            public void onAdExpanded(View view, AdAdapter ad) {
                Logger.v(StringDecoder.decode(new byte[]{}, ""), ad.getName() + StringDecoder.decode(new byte[]{}, "") + ad.getAdId() + StringDecoder.decode(new byte[]{}, "") + ad.getAdType());
                String orientation = StringDecoder.decode(new byte[]{}, "");
                if (ad.isPrimary()) {
                    orientation = StringDecoder.decode(new byte[]{}, "");
                }
                AdEventReporter.reportEvent(ad.getPlacementName(), orientation, ad.getAdType(), ad.getAdId(), StringDecoder.decode(new byte[]{}, ""));
            }

            @Override
            public void onAdClosed(View view, AdAdapter ad) {
                Logger.v(StringDecoder.decode(new byte[]{}, ""), ad.getName() + StringDecoder.decode(new byte[]{}, ""));
            }
        });

    }


}
