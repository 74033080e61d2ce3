/*
 * Builds the banner holder and picks a banner adapter for a network key from AdIdResolver, mapping
 * the managed, Admob, Facebook and secondary Admob keys each to their own adapter class.
 */
package app.ads.banner;

import ads.AdAdapter;
import ads.AdEventListener;
import ads.AdHolder;
import ads.AdapterFactory;

import android.content.Context;
import android.view.View;

import com.ads.AdIdResolver;

public class BannerAdapterFactory extends AdapterFactory {
    @Override
    public AdHolder createHolder(AdEventListener listener, View adView, boolean releaseMode) {
        return new BannerHolder(listener, adView, releaseMode);
    }

    @Override
    public AdAdapter createAdapter(Context context, int networkKey, String adPlacement, boolean releaseMode) {
        // When releaseMode is true, every key yields null, and a key outside the four cases also
        // falls through to null, so callers must handle a missing adapter.
        switch (networkKey) {
            case AdIdResolver.MANAGED:
                return releaseMode ? null : new ManagedBannerAdapter(context, adPlacement);
            case AdIdResolver.ADMOB:
                return releaseMode ? null : new AdmobBannerAdapter(context, adPlacement);
            case AdIdResolver.FACEBOOK:
                return releaseMode ? null : new FacebookBannerAdapter(context, adPlacement);
            case AdIdResolver.ADMOB_SECONDARY:
                return releaseMode ? null : new AdmobSecondaryBannerAdapter(context, adPlacement);
        }
        return null;
    }
}
