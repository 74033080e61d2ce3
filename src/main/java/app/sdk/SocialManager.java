/*
 * Each instance wraps one ad slot's ordered adapter list, taken from AdCache or built from the
 * static config the first time. Every adapter reports to the instance's relay, which copies each
 * event to the global listener and then to the slot's listener; on a failure it starts the next
 * adapter instead of passing the failure on. init and setStoreManager must come before a slot's
 * first load, or that slot's empty list is cached and stays empty until AdCache is cleared.
 */
package app.sdk;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import adstore.AdTypeConfig;
import app.cache.AdCache;
import app.rewarded.StoreManager;

/**
 * The app's rewarded-video mediation for one ad slot. The slot's networks load in order,
 * each after the one before it fails; show() shows the first that is ready.
 * The static part holds what all slots share: the networks, the "native" config, the
 * adapter factory and the listener that reports every slot's events.
 */
public class SocialManager {
    private static Activity activity;
    /**
     * Starts empty, so before init or setNative no network is tried.
     */
    private static int[] networkIds = new int[0];
    private static boolean enabled = true;
    private static Map<String, AdTypeConfig> groups = new HashMap<>();
    private static StoreManager storeManager;
    private static ShareListener globalListener;

    private final String adSlot;
    private ShareListener listener;
    private List<BaseAdAdapter> adapters;

    public SocialManager(String adSlot) {
        this.adSlot = adSlot;
    }

    public static void init(Activity act, int[] ids) {
        activity = act;
        networkIds = ids;
    }

    public static void setStoreManager(StoreManager manager) {
        storeManager = manager;
    }

    public static void setGlobalListener(ShareListener listener) {
        globalListener = listener;
    }

    /** The config's network ids (null keeps the ones there are) and whether videos are on. */
    public static void setNative(int[] ids, boolean on) {
        if (ids != null)
            networkIds = ids;
        enabled = on;
    }

    public static void setNativeGroups(Map<String, AdTypeConfig> map) {
        groups = map;
    }

    public void setListener(ShareListener listener) {
        this.listener = listener;
    }

    /**
     * An adapter that is already ready is reported as cached and then loaded, with no new load.
     * Otherwise only the first network starts, and the relay moves down the list on each failure.
     * An empty list starts nothing and reports nothing.
     */
    public void load() {
        List<BaseAdAdapter> list = adapters();
        for (BaseAdAdapter adapter : list) {
            if (adapter.isAdReady()) {
                if (listener != null) {
                    listener.onAdCached(adapter);
                    listener.onAdLoaded(adapter);
                }
                return;
            }
        }
        if (!list.isEmpty())
            list.get(0).loadAd();
    }

    public boolean isLoaded() {
        for (BaseAdAdapter adapter : adapters()) {
            if (adapter.isAdReady())
                return true;
        }
        return false;
    }

    /**
     * Shows the first ready adapter in list order. With none ready it does nothing and reports
     * nothing.
     */
    public void show() {
        for (BaseAdAdapter adapter : adapters()) {
            if (adapter.isAdReady()) {
                adapter.showAd();
                return;
            }
        }
    }

    /** Lets go of the slot's adapters; the next load takes them up again. */
    public void recycle() {
        // Detaching the relay stops this manager hearing events. The list itself stays in AdCache
        // for the next manager.
        if (adapters != null) {
            for (BaseAdAdapter adapter : adapters) {
                adapter.setListener(null);
            }
            adapters = null;
        }
    }

    /** The slot's adapters, one per network: the cached ones, else made now; none when the slot is off. */
    private List<BaseAdAdapter> adapters() {
        if (adapters != null)
            return adapters;
        List<BaseAdAdapter> list = AdCache.getInstance().get(adSlot);
        if (list == null) {
            list = new ArrayList<>();
            int[] ids = networkIds;
            boolean on = enabled;
            // A slot's group replaces the network list outright, and it can only switch the slot
            // off. For example, enabled true with a group of ids [3, 1] and enabled false gives no
            // adapters.
            AdTypeConfig group = groups.get(adSlot);
            if (group != null) {
                ids = group.ids;
                on = on && group.enabled;
            }
            if (on && storeManager != null && activity != null) {
                for (int id : ids) {
                    // Keys the factory does not serve give null and are skipped, so the list can
                    // be shorter than ids.
                    BaseAdAdapter adapter = storeManager.create(activity, id, adSlot);
                    if (adapter != null)
                        list.add(adapter);
                }
            }
            // Cached even when empty. Later managers of the slot reuse the same adapters and their
            // loaded ads.
            AdCache.getInstance().put(adSlot, list);
        }
        for (BaseAdAdapter adapter : list) {
            // Rebinding to this relay takes the shared adapters away from any earlier manager of
            // the slot.
            adapter.setListener(relay);
        }
        adapters = list;
        return list;
    }

    private final ShareListener relay = new ShareListener() {
        @Override
        public void onAdRequest(BaseAdAdapter ad) {
            if (globalListener != null) globalListener.onAdRequest(ad);
            if (listener != null) listener.onAdRequest(ad);
        }

        @Override
        public void onAdLoaded(BaseAdAdapter ad) {
            if (globalListener != null) globalListener.onAdLoaded(ad);
            if (listener != null) listener.onAdLoaded(ad);
        }

        @Override
        public void onAdFailed(BaseAdAdapter ad, int code, String message) {
            if (globalListener != null) globalListener.onAdFailed(ad, code, message);
            // indexOf gives -1 for an adapter not in the list, making next 0. That case and the
            // last adapter both pass the failure to the slot listener. For example, with three
            // adapters a failure at index 0 loads index 1, while a failure at index 2 is reported.
            int next = adapters == null ? -1 : adapters.indexOf(ad) + 1;
            if (next > 0 && next < adapters.size()) {
                adapters.get(next).loadAd();
            } else if (listener != null) {
                listener.onAdFailed(ad, code, message);
            }
        }

        @Override
        public void onAdShown(BaseAdAdapter ad) {
            if (globalListener != null) globalListener.onAdShown(ad);
            if (listener != null) listener.onAdShown(ad);
        }

        @Override
        public void onAdRewarded(BaseAdAdapter ad) {
            if (globalListener != null) globalListener.onAdRewarded(ad);
            if (listener != null) listener.onAdRewarded(ad);
        }

        @Override
        public void onVideoComplete(BaseAdAdapter ad) {
            if (globalListener != null) globalListener.onVideoComplete(ad);
            if (listener != null) listener.onVideoComplete(ad);
        }

        @Override
        public void onAdClicked(BaseAdAdapter ad) {
            if (globalListener != null) globalListener.onAdClicked(ad);
            if (listener != null) listener.onAdClicked(ad);
        }

        @Override
        public void onAdClosed(BaseAdAdapter ad) {
            if (globalListener != null) globalListener.onAdClosed(ad);
            if (listener != null) listener.onAdClosed(ad);
        }
    };
}
