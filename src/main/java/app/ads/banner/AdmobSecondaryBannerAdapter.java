/*
 * Reuses AdmobBannerAdapter's loading and binding unchanged, differing only in reading its
 * configuration from bannerStore.tertiaryValues and in the name it reports.
 */
package app.ads.banner;

import android.content.Context;

import app.adconfig.AdConfigLoader;
import strings.StringDecoder;

import java.util.Map;

public class AdmobSecondaryBannerAdapter extends AdmobBannerAdapter {
    public AdmobSecondaryBannerAdapter(Context context, String adPlacement) {
        super(context, adPlacement);
    }

    @Override
    protected Map<String, String> getConfigMap() {
        return AdConfigLoader.bannerStore.tertiaryValues;
    }

    @Override
    public String getName() {
        return StringDecoder.decode(new byte[]{}, "");
    }

    /**
     * Returning false keeps the parent constructor from replacing adUnitId.
     */
    @Override
    public boolean isLargeBanner() {
        return false;
    }
}
