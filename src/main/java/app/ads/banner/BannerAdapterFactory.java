package app.ads.banner;

import ads.AdAdapter;
import ads.AdEventListener;
import ads.AdHolder;
import ads.AdapterFactory;

import android.content.Context;
import android.view.View;

public class BannerAdapterFactory extends AdapterFactory {
    @Override
    public AdHolder createHolder(AdEventListener listener, View adView, boolean releaseMode) {
        return new BannerHolder(listener, adView, releaseMode);
    }

    @Override
    public AdAdapter createAdapter(Context context, int networkKey, String adPlacement, boolean releaseMode) {
        switch (networkKey) {
            case 15:
                return releaseMode ? null : new ManagedBannerAdapter(context, adPlacement);
            case 3:
                return releaseMode ? null : new AdmobBannerAdapter(context, adPlacement);
            case 2:
                return releaseMode ? null : new FacebookBannerAdapter(context, adPlacement);
            case 18:
                return releaseMode ? null : new AdmobSecondaryBannerAdapter(context, adPlacement);
        }
        return null;
    }
}
