/*
 * Wraps a Google Mobile Ads InterstitialAd in the AdRecord lifecycle. loadAd creates the SDK
 * object lazily for adUnitId, attaches a listener that turns SDK events into notify calls, and
 * sends a request unless one is pending or an ad is already loaded. show displays a loaded ad;
 * otherwise, if the SDK is idle, it starts a fresh load and returns false. After a close, the
 * listener at once requests the next ad on the same object, so the instance keeps itself primed.
 */
package ads.interstitial;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Map;

import adcore.AdRecord;
import app.adconfig.AdConfigLoader;
import app.util.Logger;
import strings.StringDecoder;

public class AdMobInterstitial extends AdRecord {
    private InterstitialAd adMobInterstitial = null;
    private static String TAG = StringDecoder.decode(new byte[]{}, "");

    public AdMobInterstitial(Context context, String placementId) {
        super(context, placementId);
        // shouldUseAltAdUnit is overridable and runs during construction, so a subclass override
        // is consulted before that subclass's own fields are initialised.
        if (shouldUseAltAdUnit()) {
            adUnitId = StringDecoder.decode(new byte[]{}, "");
        }
    }

    @Override
    public String getName() {
        return StringDecoder.decode(new byte[]{}, "");
    }

    public boolean shouldUseAltAdUnit() {
        return false;
    }

    @Override
    public void recycle() {
        super.recycle();
    }

    @Override
    protected Map<String, String> getUnitIds() {
        // This network takes its unit ids from the popup store's secondary map; the alternate
        // subclass swaps in another map.
        return AdConfigLoader.popupStore.secondaryValues;
    }

    @Override
    protected boolean isAdReady() {
        // Without live SDK state, fall back to the cached loaded flag
        if (checksSdkState()) {
            return adMobInterstitial != null && adMobInterstitial.isLoaded();
        } else {
            return loaded;
        }
    }

    @Override
    protected boolean show() {
        // Returns true only when the SDK reports a loaded ad. If the object exists but is neither
        // loading nor loaded, a new request starts and the caller still gets false.
        if (adMobInterstitial != null && adMobInterstitial.isLoaded()) {
            adMobInterstitial.show();
            return true;
        } else if (adMobInterstitial != null && !adMobInterstitial.isLoading() && !adMobInterstitial.isLoaded()) {
            adMobInterstitial.loadAd(new AdRequest.Builder().build());
            notifyLoadStarted();
        }
        return false;
    }

    @Override
    protected void clearData() {

    }

    @Override
    public void loadAd() {
        // A load already in flight makes repeated calls no-ops. An ad that is already ready is
        // announced again with notifyLoaded rather than requested again.
        if (loading) {
            return;
        }
        if (isAdReady()) {
            notifyLoaded();
            return;
        }
        // super.loadAd runs before the unit-id check, so with an empty adUnitId the base load step
        // still runs, but no SDK object is created or requested.
        super.loadAd();
        if (TextUtils.isEmpty(adUnitId)) {
            return;
        }

        // The SDK object is built once and reused; its unit id is fixed at creation.
        if (this.adMobInterstitial == null) {
            this.adMobInterstitial = new InterstitialAd(mContext);
            this.adMobInterstitial.setAdUnitId(adUnitId);
        }

        // The listener is replaced on every loadAd call that gets this far.
        this.adMobInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Logger.v(AdMobInterstitial.TAG, StringDecoder.decode(new byte[]{}, ""));
                super.onAdLoaded();
                notifyLoaded();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Logger.v(AdMobInterstitial.TAG, StringDecoder.decode(new byte[]{}, ""));
                super.onAdFailedToLoad(errorCode);
                notifyLoadFailed();
            }

            @Override
            public void onAdOpened() {
                Logger.v(AdMobInterstitial.TAG, StringDecoder.decode(new byte[]{}, ""));
                super.onAdOpened();
                notifyShown();
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                Logger.v(AdMobInterstitial.TAG, StringDecoder.decode(new byte[]{}, ""));
                super.onAdClicked();
                notifyClicked();
            }

            @Override
            public void onAdClosed() {
                Logger.v(AdMobInterstitial.TAG, StringDecoder.decode(new byte[]{}, ""));
                notifyClosed();
                // Reloading on close lets a later show succeed without another explicit loadAd
                // call.
                adMobInterstitial.loadAd(new AdRequest.Builder().build());
                notifyLoadStarted();
            }

            @Override
            public void onAdClicked() {
            }
        });
        // Checking both isLoading and isLoaded avoids a second request while one is pending or an
        // ad is waiting.
        if (! this.adMobInterstitial.isLoading() && ! this.adMobInterstitial.isLoaded()) {
            this.adMobInterstitial.loadAd(new AdRequest.Builder().build());
            notifyLoadStarted();
        }
    }
}
