/*
 * Picks and loads a banner for a placement from one of two static kinds, bottom or centre. Each
 * kind holds default network ids, an on/off switch and per-placement groups set from the config.
 * load() asks the kind for the placement's ids and starts a Request, which creates one adapter at
 * a time through the registered factory and moves to the next id when that adapter reports a
 * failure. On a load with no view, the Request inflates the banner holder, binds and renders the
 * ad into it, and hands the holder to the caller. Every adapter event is also copied to each
 * listener added through addListener.
 */
package banner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.brick.vs.balls.bounce.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ads.AdAdapter;
import ads.AdHolder;
import ads.AdRequestParams;
import ads.AdapterFactory;
import adstore.AdTypeConfig;

/**
 * The app's banner mediation. A banner's networks load in order, each after the one before
 * it fails; the first that loads is rendered into a holder and handed to the caller.
 * The "banner" config is for the bottom banner, the "interstitial" one for the centre banner.
 */
public final class AdEventListener {
    /**
     * Must be registered before load; while it is null every id is skipped and the caller hears
     * onAdFailed at once.
     */
    private static AdapterFactory factory;
    /**
     * Shared by every Request, so a listener added here hears the events of all banners, bottom
     * and centre.
     */
    private static final List<BannerListener> listeners = new ArrayList<>();
    private static final Kind bottom = new Kind();
    private static final Kind center = new Kind();

    private AdEventListener() {
    }

    /**
     * Config for one banner position; the setters replace each field wholesale, never merging with
     * what was there.
     */
    private static class Kind {
        int[] ids = new int[0];
        boolean enabled = true;
        Map<String, AdTypeConfig> groups = new HashMap<>();

        /**
         * Gives the networks to try for a placement: none when the kind is off or the placement's
         * group is off; otherwise the group's ids if the placement has a group, else the kind's
         * defaults. For example, a kind that is off with a group that is on yields an empty array,
         * so the Request fails at once.
         */
        int[] idsFor(String placement) {
            AdTypeConfig group = groups.get(placement);
            if (!enabled || group != null && !group.enabled)
                return new int[0];
            return group != null ? group.ids : ids;
        }
    }

    public static void registerFactory(AdapterFactory adapterFactory) {
        factory = adapterFactory;
    }

    public static void initialize(Context ctx, int[] bottomIds, int[] centerIds) {
        bottom.ids = bottomIds;
        center.ids = centerIds;
    }

    public static void addListener(BannerListener listener) {
        listeners.add(listener);
    }

    public static void setBanner(int[] ids, boolean enabled) {
        // A null ids array keeps the current list and changes only the switch.
        if (ids != null)
            bottom.ids = ids;
        bottom.enabled = enabled;
    }

    public static void setBannerGroups(Map<String, AdTypeConfig> groups) {
        bottom.groups = groups;
    }

    public static void setInterstitial(int[] ids, boolean enabled) {
        if (ids != null)
            center.ids = ids;
        center.enabled = enabled;
    }

    public static void setInterstitialGroups(Map<String, AdTypeConfig> groups) {
        center.groups = groups;
    }

    /**
     * Loads a banner for the placement. The target hears onAdLoaded with the holder's view
     * when a network filled, or onAdFailed when none did.
     */
    public static void load(Context ctx, boolean primary, String placement, BannerListener target) {
        // primary picks the bottom kind; false picks the centre kind, which setInterstitial and
        // setInterstitialGroups fill.
        int[] ids = (primary ? bottom : center).idsFor(placement);
        new Request(ctx, primary, placement, ids, target).next();
    }

    private static class Request implements BannerListener, ads.AdEventListener {
        private final Context ctx;
        private final boolean primary;
        private final String placement;
        private final int[] ids;
        private final BannerListener target;
        /**
         * Starts at -1 so the pre-increment in next() tries index 0 first; it only grows, so no id
         * is tried twice within one request.
         */
        private int index = -1;

        Request(Context ctx, boolean primary, String placement, int[] ids, BannerListener target) {
            this.ctx = ctx;
            this.primary = primary;
            this.placement = placement;
            this.ids = ids;
            this.target = target;
        }

        void next() {
            // Ids the factory can't turn into an adapter are skipped in the same loop; the loop
            // returns after starting one load and resumes only when that adapter calls onAdFailed.
            while (++index < ids.length) {
                AdAdapter adapter = factory == null ? null
                        : factory.createAdapter(ctx, ids[index], placement, false);
                if (adapter != null) {
                    adapter.setListener(this);
                    adapter.loadBanner(new AdRequestParams(primary));
                    return;
                }
            }
            // Reached once the ids run out, so an empty or exhausted list still ends with a
            // failure to the caller.
            target.onAdFailed(null, null, null, "no network filled");
        }

        @Override
        public void onAdLoaded(View view, AdAdapter ad) {
            // Iterating over a copy lets a listener add listeners during the callback without a
            // ConcurrentModificationException.
            for (BannerListener l : new ArrayList<>(listeners)) l.onAdLoaded(view, ad);
            // An adapter that loads with its own view ends here after the shared listeners hear
            // it; the holder path below runs only for a null view.
            if (view != null)
                return;
            // Inflated with no parent; placing the holder on screen is left to whoever receives it
            // in onAdLoaded.
            View holderView = LayoutInflater.from(ctx).inflate(R.layout.ad_banner_holder, null);
            AdHolder holder = factory.createHolder(this, holderView, false);
            holder.initView();
            holder.setAdData(ad);
            ad.bindHolder(holder);
            ad.renderHolder(holder);
            target.onAdLoaded(holderView, ad);
        }

        @Override
        public void onAdFailed(View view, AdAdapter ad, Object errorInfo, String errorMessage) {
            for (BannerListener l : new ArrayList<>(listeners)) l.onAdFailed(view, ad, errorInfo, errorMessage);
            // The failed adapter is recycled before next() creates the following one.
            ad.recycle();
            next();
        }

        @Override
        public void onAdShown(View view, AdAdapter ad) {
            // Listeners see a shown banner as an impression, since BannerListener has no separate
            // shown callback.
            onAdImpression(view, ad);
        }

        @Override
        public void onAdImpression(View view, AdAdapter ad) {
            for (BannerListener l : new ArrayList<>(listeners)) l.onAdImpression(view, ad);
        }

        @Override
        public void onAdClicked(View view, AdAdapter ad) {
            for (BannerListener l : new ArrayList<>(listeners)) l.onAdClicked(view, ad);
        }

        @Override
        public void onAdExpanded(View view, AdAdapter ad) {
            for (BannerListener l : new ArrayList<>(listeners)) l.onAdExpanded(view, ad);
        }

        @Override
        public void onAdClosed(View view, AdAdapter ad) {
            for (BannerListener l : new ArrayList<>(listeners)) l.onAdClosed(view, ad);
        }
    }
}
