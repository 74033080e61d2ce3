/*
 * Wraps Facebook Audience Network's InterstitialAd for AdRecord, using unit ids from the popup
 * store's primary map. loadAd builds the SDK object lazily for adUnitId, installs a listener that
 * maps displayed, dismissed, error, loaded and clicked events to the notify callbacks, and
 * requests an ad unless one is already loaded. show displays a loaded ad or starts a reload and
 * returns false. A dismissal reloads on the same object.
 */
package ads.interstitial;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.Map;

import adcore.AdRecord;
import app.adconfig.AdConfigLoader;
import app.util.Logger;
import strings.StringDecoder;

public class FacebookInterstitial extends AdRecord {
    private InterstitialAd facebookInterstitial = null;
    private static String TAG = StringDecoder.decode(new byte[]{}, "");

    @Override
    protected Map<String, String> getUnitIds() {
        return AdConfigLoader.popupStore.primaryValues;
    }

    public FacebookInterstitial(Context context, String placementId) {
        super(context, placementId);
    }

    @Override
    public String getName() {
        return StringDecoder.decode(new byte[]{}, "");
    }

    @Override
    public void recycle() {
        super.recycle();
    }

    @Override
    protected boolean show() {
        // Only isAdLoaded is checked, so a show while a request is pending calls loadAd again.
        if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
            facebookInterstitial.show();
            return true;
        } else if (facebookInterstitial != null && !facebookInterstitial.isAdLoaded()){
            facebookInterstitial.loadAd();
            notifyLoadStarted();
            Logger.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        }
        return false;
    }

    @Override
    protected boolean isAdReady() {
        // Without live SDK state, fall back to the cached loaded flag
        if (checksSdkState()) {
            return facebookInterstitial != null && facebookInterstitial.isAdLoaded();
        } else {
            return loaded;
        }
    }

    @Override
    protected void clearData() {

    }

    @Override
    public void loadAd() {
        // A load in flight makes this a no-op. A ready ad is announced again with notifyLoaded
        // instead of being requested again.
        if (loading) {
            return;
        }
        if (isAdReady()) {
            notifyLoaded();
            return;
        }
        super.loadAd();
        // super.loadAd has already run, so an empty unit id still goes through the base load step
        // but sends no request.
        if (TextUtils.isEmpty(adUnitId)) {
            return;
        }

        // The object is created once with the unit id and reused, so a later change to adUnitId
        // does not reach an existing object.
        if (facebookInterstitial == null) {
            facebookInterstitial = new InterstitialAd(mContext, adUnitId);
        }

        facebookInterstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Logger.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                notifyShown();
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Logger.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                notifyClosed();
                // Reloading on dismissal primes the instance for the next show without another
                // loadAd call.
                facebookInterstitial.loadAd();
                notifyLoadStarted();
                Logger.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Any error the SDK delivers to this listener is reported as a load failure.
                Logger.v(TAG, StringDecoder.decode(new byte[]{}, "") + adError.getErrorMessage());
                notifyLoadFailed();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Logger.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                notifyLoaded();
            }

            @Override
            public void onAdClicked(Ad ad) {
                Logger.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                notifyClicked();
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        if (!facebookInterstitial.isAdLoaded()) {
            // Exceptions from loadAd are logged and swallowed, and notifyLoadStarted follows
            // either way.
            try {
                facebookInterstitial.loadAd();
            } catch (Exception e) {
                Logger.v(TAG, StringDecoder.decode(new byte[]{}, "") + e.getMessage());

            }
            notifyLoadStarted();
            Logger.v(TAG, StringDecoder.decode(new byte[]{}, ""));

        }
    }
}
