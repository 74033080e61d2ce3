/*
 * Turns a remote ad configuration into per-format settings for banner, interstitial, splash and
 * native ads. loadConfig parses JSON with Gson into RemoteAdConfig and hands it to applyConfig.
 * For each format, applyConfig passes a resolved network id list with its enabled flag, and a
 * per-placement map of AdTypeConfig, to the matching manager. parsePlacements also records each
 * item's non-empty value in a shared static AdValueStore, keyed by placement and split by network.
 * Nothing here clears the stores, so repeated loads add to or overwrite earlier entries.
 */
package app.adconfig;

import banner.AdEventListener;
import interstitial.AdManager;
import app.cache.AdCache;
import app.sdk.SocialManager;
import com.ads.AdIdResolver;
import adstore.AdTypeConfig;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class AdConfigLoader {

    /**
     * Static per-format stores filled by parsePlacements; each map goes from placement name to the
     * item value for one network.
     */
    public final static AdValueStore bannerStore = new AdValueStore();
    public final static AdValueStore videoStore = new AdValueStore();
    public final static AdValueStore nativeStore = new AdValueStore();
    public final static AdValueStore popupStore = new AdValueStore();

    /**
     * Any exception from parsing is swallowed, so malformed JSON returns without touching any
     * manager and without telling the caller.
     */
    public static void loadConfig(String json) {
        try {
            applyConfig(new Gson().fromJson(json, RemoteAdConfig.class));
        } catch (Exception e) {
        }
    }

    /**
     * Each section is optional: a null settings or groups field leaves that format's manager as it
     * was. All steps share one try, so an exception part way (including from a null config) stops
     * the later formats while earlier ones stay applied.
     */
    public static void applyConfig(RemoteAdConfig config) {
        try {
            // Banner
            if (config.bannerSettings != null) {
                // parseIdList returns null when no id resolves, and that null is passed on
                // together with the enabled flag.
                AdEventListener.setBanner(parseIdList(config.bannerSettings), config.bannerSettings.enabled);
            }
            if (config.bannerGroups != null) {
                // The setter runs only when at least one placement produced ids; parsePlacements
                // returns null otherwise.
                Map<String, AdTypeConfig> map = parsePlacements(config.bannerGroups, bannerStore);
                if (map != null) {
                    AdEventListener.setBannerGroups(map);
                }
            }
            // Interstitial
            if (config.interstitialSettings != null) {
                AdEventListener.setInterstitial(parseIdList(config.interstitialSettings), config.interstitialSettings.enabled);
            }
            if (config.interstitialGroups != null) {
                Map<String, AdTypeConfig> map = parsePlacements(config.interstitialGroups, bannerStore);
                if (map != null) {
                    AdEventListener.setInterstitialGroups(map);
                }
            }
            // Splash
            if (config.splashSettings != null) {
                AdManager.setSplash(parseIdList(config.splashSettings), config.splashSettings.enabled);
            }
            if (config.splashGroups != null) {
                Map<String, AdTypeConfig> map = parsePlacements(config.splashGroups, popupStore);
                if (map != null) {
                    AdManager.setSplashGroups(map);
                }
            }

            if (AdCache.getInstance() != null) {
                AdCache.getInstance().recycle();
            }

            // Native
            if (config.nativeSettings != null) {
                SocialManager.setNative(parseIdList(config.nativeSettings), config.nativeSettings.enabled);
            }
            if (config.nativeGroups != null) {
                Map<String, AdTypeConfig> map = parsePlacements(config.nativeGroups, nativeStore);
                if (map != null) {
                    SocialManager.setNativeGroups(map);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Builds a map from placement to AdTypeConfig. Placements with an empty name or null items are
     * skipped, and items whose name AdIdResolver maps to -1 are dropped. Example: a placement with
     * three items where one name resolves to -1 gives ids of length 2 in item order, and only the
     * two kept items can write values into the store.
     */
    private static Map<String, AdTypeConfig> parsePlacements(Map<String, AdUnitGroup> groups, AdValueStore store) {
        // Stays null until some placement yields an id, so input with no usable ids returns null
        // rather than an empty map.
        Map<String, AdTypeConfig> result = null;
        for (Map.Entry<String, AdUnitGroup> entry : groups.entrySet()) {
            String placement = entry.getKey();
            AdUnitGroup adGroup = entry.getValue();
            if (TextUtils.isEmpty(placement) || adGroup.items == null) {
                continue;
            }
            List<Integer> list = new LinkedList<>();
            for (AdUnitItem item : adGroup.items) {
                int id = AdIdResolver.toId(item.name);
                if (id != -1) {
                    list.add(id);
                    if (!TextUtils.isEmpty(item.value)) {
                        // Only these three networks carry values; other resolved ids still go into
                        // the id list but store nothing. A later item of the same network in the
                        // same placement overwrites the earlier value.
                        switch (id) {
                            case AdIdResolver.FACEBOOK:
                                store.primaryValues = addEntry(store.primaryValues, placement, item);
                                break;
                            case AdIdResolver.ADMOB:
                                store.secondaryValues = addEntry(store.secondaryValues, placement, item);
                                break;
                            case AdIdResolver.ADMOB_SECONDARY:
                                store.tertiaryValues = addEntry(store.tertiaryValues, placement, item);
                                break;
                        }
                    }
                }
            }
            if (list.size() > 0) {
                if (result == null) {
                    result = new HashMap<>();
                }
                // Copies the boxed list into a primitive array in the same order, keeping
                // duplicates.
                int[] ids = new int[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    ids[i] = list.get(i);
                }
                AdTypeConfig at = new AdTypeConfig();
                at.ids = ids;
                at.enabled = adGroup.enabled;
                result.put(placement, at);
            }
        }
        return result;
    }

    /**
     * Creates the map on demand if a store field is null, and returns it so the caller can
     * reassign the field.
     */
    private static Map<String, String> addEntry(Map<String, String> map, String key, AdUnitItem item) {
        if (map == null) {
            map = new HashMap<>();
        }
        map.put(key, item.value);
        return map;
    }

    /**
     * Resolves the configured id strings in order, skipping unknown ones (-1). Returns null for a
     * null list, for null ids, or when nothing resolves, and never returns an empty array.
     */
    private static int[] parseIdList(AdIdList adIdList) {
        if (adIdList != null && adIdList.ids != null) {
            List<Integer> list = new LinkedList<>();
            for (String s : adIdList.ids) {
                int id = AdIdResolver.toId(s);
                if (id != -1) {
                    list.add(id);
                }
            }
            if (list.size() > 0) {
                int[] ret = new int[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    ret[i] = list.get(i);
                }
                return ret;
            }
        }
        return null;
    }

    /**
     * Holds values per placement for three networks; the maps start empty and are only added to by
     * this class.
     */
    public static class AdValueStore {
        public Map<String, String> primaryValues = new HashMap<>();
        public Map<String, String> secondaryValues = new HashMap<>();
        public Map<String, String> tertiaryValues = new HashMap<>();
    }

    /**
     * JSON shape of one placement: its enabled flag and the ad items listed for it.
     */
    class AdUnitGroup {  //ad group list //

        @json.JsonKey("")
        boolean enabled;

        @json.JsonKey("")
        AdUnitItem[] items;

    }

    /**
     * One network entry: name is resolved to an id by AdIdResolver, and value is optional and
     * stored only when non-empty.
     */
    class AdUnitItem {
        @json.JsonKey("")
        String name;
        @json.JsonKey("")
        String value;
    }

    /**
     * Format-wide list of network names, plus the enabled flag for that format.
     */
    class AdIdList {
        @json.JsonKey("")
        String[] ids;
        @json.JsonKey("")
        boolean enabled;
    }

    /**
     * Root JSON object; any of the eight fields may be absent, in which case applyConfig skips
     * that part.
     */
    public class RemoteAdConfig {

        @json.JsonKey("")
        AdIdList bannerSettings;
        @json.JsonKey("")
        AdIdList interstitialSettings;
        @json.JsonKey("")
        AdIdList splashSettings;
        @json.JsonKey("")
        AdIdList nativeSettings;
        @json.JsonKey("")
        Map<String, AdUnitGroup> bannerGroups;
        @json.JsonKey("")
        Map<String, AdUnitGroup> interstitialGroups;
        @json.JsonKey("")
        Map<String, AdUnitGroup> splashGroups;
        @json.JsonKey("")
        Map<String, AdUnitGroup> nativeGroups;

    }

}
