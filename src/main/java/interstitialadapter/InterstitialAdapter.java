package interstitialadapter;

import android.content.Context;

import com.ads.AdIdResolver;

import adcore.AdRecord;
import ads.interstitial.AdMobAltInterstitial;
import ads.interstitial.AdMobInterstitial;
import ads.interstitial.AppLovinInterstitial;
import ads.interstitial.FacebookInterstitial;
import ads.interstitial.ManagedInterstitial;

/**
 * Makes the interstitial ad of a network, by the network's key.
 */
public class InterstitialAdapter {
    /** @return the network's ad for the placement, or null for a key no adapter serves */
    public AdRecord createAdapter(Context context, int networkKey, String placementId) {
        switch (networkKey) {
            case AdIdResolver.MANAGED:
                return new ManagedInterstitial(context, placementId);
            case AdIdResolver.ADMOB:
                return new AdMobInterstitial(context, placementId);
            case AdIdResolver.FACEBOOK:
                return new FacebookInterstitial(context, placementId);
            case AdIdResolver.ADMOB_SECONDARY:
                return new AdMobAltInterstitial(context, placementId);
            case AdIdResolver.APPLOVIN:
                return new AppLovinInterstitial(context, placementId);
        }
        return null;
    }
}
