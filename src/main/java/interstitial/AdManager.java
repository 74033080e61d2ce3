/*
 * Keeps one list of interstitial records per placement, built on first use from the config's
 * network ids or the placement's group and cached in StoreCache. preload() loads the list in
 * order, and the shared relay listener moves to the next record whenever one fails, so the first
 * network that fills ends up ready. show() checks the global interval and the placement's
 * AdConfigStore entry, shows the first ready record, and stores the time and show count that later
 * checks read. setup and registerAdapter must run before a placement's first use, since the list
 * built then is kept.
 */
package interstitial;

import android.content.Context;
import android.os.SystemClock;
import android.text.format.DateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import adcore.AdRecord;
import adstore.AdConfigStore;
import adstore.AdTypeConfig;
import app.store.StoreCache;
import app.util.Logger;
import interstitialadapter.InterstitialAdapter;

/**
 * The app's interstitial mediation. A placement's networks load in order, each after the
 * one before it fails; show() shows the first that is ready, within the placement's limit
 * and interval (AdConfigStore) and the global interval.
 */
public final class AdManager {
    private static final String TAG = "InterstitialManager";

    /**
     * Application context, so the static field does not keep an activity alive.
     */
    private static Context context;
    private static int[] networkIds = new int[0];
    private static boolean enabled = true;
    private static Map<String, AdTypeConfig> groups = new HashMap<>();
    private static InterstitialAdapter adapterFactory;
    private static final List<AdListener2> listeners = new ArrayList<>();

    private static long globalIntervalMillis;
    /**
     * -1 means nothing has been shown yet, which lets the first show pass the global interval
     * check.
     */
    private static long lastShownAt = -1;

    private AdManager() {
    }

    public static void setup(Context ctx, int[] ids) {
        context = ctx.getApplicationContext();
        networkIds = ids;
    }

    public static void registerAdapter(InterstitialAdapter factory) {
        adapterFactory = factory;
    }

    public static void addListener(AdListener2 listener) {
        listeners.add(listener);
    }

    /** The config's network ids (null keeps the ones there are) and whether interstitials are on. */
    public static void setSplash(int[] ids, boolean on) {
        if (ids != null)
            networkIds = ids;
        enabled = on;
    }

    public static void setSplashGroups(Map<String, AdTypeConfig> map) {
        groups = map;
    }

    public static void setGlobalTimeInterval(int minutes) {
        // int minutes times a long constant is computed in long; 1 minute gives 60000 ms, and 0
        // turns the global interval off.
        globalIntervalMillis = minutes * DateUtils.MINUTE_IN_MILLIS;
    }

    public static void preload(String placement) {
        List<AdRecord> records = records(placement);
        for (AdRecord record : records) {
            // Any record that is ready or loading means the placement is covered, so a repeated
            // preload starts nothing.
            if (record.isReady() || record.isLoading())
                return;
        }
        loadFrom(records, 0);
    }

    public static boolean isLoaded(String placement) {
        for (AdRecord record : records(placement)) {
            if (record.isReady())
                return true;
        }
        return false;
    }

    public static void show(String placement) {
        if (!mayShow(placement)) {
            Logger.v(TAG, "not shown, limited: " + placement);
            return;
        }
        for (AdRecord record : records(placement)) {
            // A ready record whose showAd returns false does not count, and the loop goes on to
            // the next ready one.
            if (record.isReady() && record.showAd()) {
                // Only a successful show updates the global clock and the entry, so a failed show
                // uses up no limit.
                lastShownAt = SystemClock.elapsedRealtime();
                AdConfigStore.AdEntry entry = AdConfigStore.entries.get(placement);
                if (entry != null) {
                    entry.shows++;
                    entry.lastShownAt = lastShownAt;
                }
                return;
            }
        }
    }

    private static boolean mayShow(String placement) {
        long now = SystemClock.elapsedRealtime();
        // Global interval first: with 60000 ms and a show at t=10000, a call at t=50000 gives
        // 40000 < 60000 and is refused.
        if (lastShownAt >= 0 && now - lastShownAt < globalIntervalMillis)
            return false;
        AdConfigStore.AdEntry entry = AdConfigStore.entries.get(placement);
        // With no entry, or no show yet, no placement limit or interval applies.
        if (entry == null || entry.shows == 0)
            return true;
        // A limit of 0 or less means no cap. With limit 2 and an interval of 2000 ms, the second
        // show passes 2000 ms after the first, and a third is refused because shows is no longer
        // below 2.
        return (entry.limit <= 0 || entry.shows < entry.limit)
                && now - entry.lastShownAt >= entry.intervalMillis;
    }

    /** The placement's ads, one per network, made on first use; none when the placement is off. */
    private static List<AdRecord> records(String placement) {
        // A cached list, even an empty one, is returned as is, so config changes after first use
        // don't reach it while it stays cached.
        List<AdRecord> records = StoreCache.getInstance().get(placement);
        if (records != null)
            return records;
        records = new ArrayList<>();
        int[] ids = networkIds;
        boolean on = enabled;
        AdTypeConfig group = groups.get(placement);
        if (group != null) {
            ids = group.ids;
            // A group can only narrow the switch: a group that is on under interstitials that are
            // off stays off.
            on = on && group.enabled;
        }
        // When off, or before setup or registerAdapter, an empty list is built and cached.
        if (on && adapterFactory != null && context != null) {
            for (int id : ids) {
                AdRecord record = adapterFactory.createAdapter(context, id, placement);
                if (record != null) {
                    // Every record reports to the one relay, which is how a failure chains to the
                    // next network.
                    record.setListener(relay);
                    records.add(record);
                }
            }
        }
        StoreCache.getInstance().put(placement, records);
        return records;
    }

    /** Loads the first network from index on that starts a load. */
    private static void loadFrom(List<AdRecord> records, int index) {
        for (int i = index; i < records.size(); i++) {
            AdRecord record = records.get(i);
            record.loadAd();
            // loadAd may fail at once; a record that is neither loading nor ready after it lets
            // the loop try the next one, while a failure reported later resumes through the relay.
            if (record.isLoading() || record.isReady())
                return;
        }
    }

    private static final AdListener2 relay = new AdListener2() {
        @Override
        public void onAdLoaded(AdRecord ad) {
            for (AdListener2 l : new ArrayList<>(listeners)) l.onAdLoaded(ad);
        }

        @Override
        public void onAdRequested(AdRecord ad) {
            for (AdListener2 l : new ArrayList<>(listeners)) l.onAdRequested(ad);
        }

        @Override
        public void onAdFailed(AdRecord ad) {
            for (AdListener2 l : new ArrayList<>(listeners)) l.onAdFailed(ad);
            // The list is looked up by the record's getAdType(), which must equal the placement
            // key it was cached under, or the chain stops here.
            List<AdRecord> records = StoreCache.getInstance().get(ad.getAdType());
            if (records != null && records.contains(ad))
                loadFrom(records, records.indexOf(ad) + 1);
        }

        @Override
        public void onAdClicked(AdRecord ad) {
            for (AdListener2 l : new ArrayList<>(listeners)) l.onAdClicked(ad);
        }

        @Override
        public void onAdImpression(AdRecord ad) {
            for (AdListener2 l : new ArrayList<>(listeners)) l.onAdImpression(ad);
        }

        @Override
        public void onAdClosed(AdRecord ad) {
            for (AdListener2 l : new ArrayList<>(listeners)) l.onAdClosed(ad);
        }
    };
}
