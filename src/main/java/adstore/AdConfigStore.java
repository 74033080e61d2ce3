package adstore;

import java.util.HashMap;
import java.util.Map;

/**
 * The interstitial limits per placement (lottery_adLimitConfig_lottery).
 */
public class AdConfigStore {
    public static Map<String, AdEntry> entries = new HashMap<>();

    public static void recycle() {
        entries.clear();
    }

    public static class AdEntry {
        /** shows allowed in a run; 0 for no limit */
        public int limit;
        public int weight;
        /** least time between two shows of the placement */
        public long intervalMillis;
        /** shows since these limits came, and when the last one was */
        public int shows;
        public long lastShownAt;
    }
}
