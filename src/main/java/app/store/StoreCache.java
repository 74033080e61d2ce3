package app.store;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import adcore.AdRecord;

/**
 * The interstitial ads made for each placement. removeAll() recycles and drops them,
 * so the next preload makes them afresh from the current config.
 */
public class StoreCache {
    private static final StoreCache instance = new StoreCache();
    private final Map<String, List<AdRecord>> records = new HashMap<>();

    public static StoreCache getInstance() {
        return instance;
    }

    public List<AdRecord> get(String placement) {
        return records.get(placement);
    }

    public void put(String placement, List<AdRecord> list) {
        records.put(placement, list);
    }

    public void removeAll() {
        for (List<AdRecord> list : new ArrayList<>(records.values())) {
            for (AdRecord record : list) {
                record.recycle();
            }
        }
        records.clear();
    }
}
