/*
 * Adapts AppLovin's interstitial ad service to AdRecord. loadAd asks the SDK's ad service for the
 * next interstitial and keeps the received ad in loadedAd, which alone decides readiness. show
 * renders that ad in a new dialog and then clears it, and hiding the dialog starts the next
 * loadAd. The SDK is initialised once per process through a static flag that the first constructed
 * instance sets.
 */
package ads.interstitial;

import android.content.Context;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;

import java.util.Map;

import adcore.AdRecord;
import app.util.Logger;
import strings.StringDecoder;

public class AppLovinInterstitial extends AdRecord {

    private static boolean sdkInitialized = false;

    private AppLovinAd loadedAd = null;

    private String TAG = StringDecoder.decode(new byte[]{}, "");

    public AppLovinInterstitial(Context context, String placementId) {
        super(context, placementId);
        // The unit id is assigned here directly, because getUnitIds returns null for this network.
        adUnitId = StringDecoder.decode(new byte[]{}, "");
        if (!sdkInitialized) {
            // Initialisation exceptions are swallowed and the flag is still set, so later
            // instances do not try to initialise again.
            try {
                AppLovinSdk.initializeSdk(context);
            } catch (Exception e) {
            }
            sdkInitialized = true;
        }
    }

    @Override
    protected Map<String, String> getUnitIds() {
        return null;
    }

    @Override
    protected boolean show() {
        if (isAdReady()) {
            AppLovinInterstitialAdDialog interstitialAdDialog = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(mContext), mContext);
            interstitialAdDialog.setAdDisplayListener(new AppLovinAdDisplayListener() {
                @Override
                public void adDisplayed(AppLovinAd ad) {
                    Logger.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                    notifyShown();
                }

                @Override
                public void adHidden(AppLovinAd ad) {
                    Logger.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                    notifyClosed();
                    // loadedAd was cleared when this ad was shown, so hiding the dialog starts
                    // loading a replacement.
                    loadAd();
                }
            });

            interstitialAdDialog.setAdClickListener(new AppLovinAdClickListener() {
                @Override
                public void adClicked(AppLovinAd ad) {
                    Logger.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                    notifyClicked();
                }
            });
            interstitialAdDialog.showAndRender(loadedAd);
            // Clearing loadedAd right after showing makes isAdReady false, so the same ad is not
            // rendered twice.
            loadedAd = null;
            return true;
        } else {
            // With nothing loaded, show starts a load and reports failure to the caller.
            loadAd();
            return false;
        }
    }

    @Override
    protected boolean isAdReady() {
        return loadedAd != null;
    }

    @Override
    public String getName() {
        return StringDecoder.decode(new byte[]{}, "");
    }

    @Override
    public void loadAd() {
        if (loading) {
            Logger.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        if (isAdReady()) {
            Logger.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            notifyLoaded();
            return;
        }
        super.loadAd();
        // Any previous ad is dropped before the request. If the request fails, loadedAd stays null
        // and isAdReady stays false.
        loadedAd = null;
        AppLovinSdk.getInstance(mContext).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd appLovinAd) {
                Logger.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                loadedAd = appLovinAd;
                notifyLoaded();
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                Logger.v(TAG, StringDecoder.decode(new byte[]{}, "") + errorCode);
                notifyLoadFailed();
            }
        });

        // Load start is reported for every request issued here, whatever the request's outcome.
        notifyLoadStarted();
    }

    @Override
    protected void clearData() {

    }
}
