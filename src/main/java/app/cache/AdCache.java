package app.cache;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.sdk.BaseAdAdapter;

/**
 * The rewarded adapters made for each ad slot, shared by the managers of that slot, so an
 * ad loaded by one is there for the next. Dropped when a new config comes.
 */
public class AdCache {
    private static final AdCache instance = new AdCache();
    private final Map<String, List<BaseAdAdapter>> adapters = new HashMap<>();

    public static AdCache getInstance() {
        return instance;
    }

    public List<BaseAdAdapter> get(String adSlot) {
        return adapters.get(adSlot);
    }

    public void put(String adSlot, List<BaseAdAdapter> list) {
        adapters.put(adSlot, list);
    }

    public void recycle() {
        adapters.clear();
    }

    public static void clearAll() {
        instance.recycle();
    }
}
