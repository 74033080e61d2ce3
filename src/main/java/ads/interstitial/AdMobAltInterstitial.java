/*
 * Variant of the AdMob interstitial that reads its unit ids from the popup store's tertiary map
 * instead of the secondary one.
 */
package ads.interstitial;

import android.content.Context;

import java.util.Map;

import app.adconfig.AdConfigLoader;
import strings.StringDecoder;

public class AdMobAltInterstitial extends AdMobInterstitial {

    public AdMobAltInterstitial(Context context, String placementId) {
        super(context, placementId);
    }

    @Override
    public String getName() {
        return StringDecoder.decode(new byte[]{}, "");
    }

    @Override
    public boolean shouldUseAltAdUnit() {
        // The base constructor calls this, so returning false leaves adUnitId unchanged there.
        return false;
    }

    @Override
    protected Map<String, String> getUnitIds() {
        return AdConfigLoader.popupStore.tertiaryValues;
    }
}
