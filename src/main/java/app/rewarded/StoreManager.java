package app.rewarded;

import android.app.Activity;

import com.ads.AdIdResolver;

import app.sdk.BaseAdAdapter;

/**
 * Makes the rewarded-video adapter of a network, by the network's key.
 */
public class StoreManager {
    /** @return the network's adapter for the slot, or null for a key no adapter serves */
    public BaseAdAdapter create(Activity activity, int networkKey, String adSlot) {
        switch (networkKey) {
            case AdIdResolver.MANAGED:
                return new RewardedVideoAdapter2(activity, adSlot);
            case AdIdResolver.ADMOB:
                return new RewardedVideoAdapter(activity, adSlot);
            case AdIdResolver.FACEBOOK:
                return new FacebookRewardedAdapter(activity, adSlot);
            case AdIdResolver.ADMOB_SECONDARY:
                return new FallbackRewardedAdapter(activity, adSlot);
            case AdIdResolver.APPLOVIN:
                return new InterstitialRewardAdapter(activity, adSlot);
        }
        return null;
    }
}
