/*
 * Adapts a rewarded ad from the mediation AdManager to BaseAdAdapter. AdManager is used only
 * through static calls. The constructor registers one RewardedListener with it, loadAd and
 * isAdReady ask AdManager.isRewardedAvailable, and showAd calls AdManager.showRewarded with
 * placementId. Each listener callback that changes adapter state posts its notify call through
 * mainHandler, so the base class is updated on that handler's thread rather than the thread that
 * delivered the callback.
 */
package app.rewarded;

import android.app.Activity;

import mediation.AdManager;

import mediation.AdPlacement;

import mediation.RewardedListener;

import mediation.AdErrorInfo;

import app.sdk.BaseAdAdapter;

import app.ads.AnalyticsInit;

import strings.StringDecoder;

import app.util.Logger;

public class RewardedVideoAdapter2 extends BaseAdAdapter {

    private final String TAG = StringDecoder.decode(new byte[]{}, "");

    public RewardedVideoAdapter2(Activity activity, String adType) {
        super(activity, adType);
        setPlatform(StringDecoder.decode(new byte[]{}, ""));

        //注册激励视频广告监听
        AdManager.setRewardedListener(rewardedListener);
    }

    @Override
    public String getName() {
        return StringDecoder.decode(new byte[]{}, "");
    }

    @Override
    public String getMappedId() {
        return AnalyticsInit.managedUnitIds.get(adSlot);
    }

    @Override
    public boolean isAdReady() {
        // Readiness is whatever AdManager reports, not the base class's ready flag, so it can
        // change without any call on this adapter.
        return AdManager.isRewardedAvailable();
    }

    @Override
    public void showAd() {
        if (AdManager.isRewardedAvailable()) {
            AdManager.showRewarded(placementId);
        } else {
            Logger.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        }
    }

    @Override
    public void loadAd() {

        // Availability is checked before canLoad and the loading flag, so an ad that is already
        // available is reported as loaded even when a new load would be refused.
        if (AdManager.isRewardedAvailable()) {
            Logger.v(getName(), getName() + StringDecoder.decode(new byte[]{}, ""));
            notifyLoaded();
            return;
        }


        // Only when nothing is available and loading is allowed does the adapter mark itself as
        // loading; the result arrives later through onAvailabilityChanged.
        if (!canLoad() || loading)
            return;

        super.loadAd();

        AdManager.isRewardedAvailable();

        notifyLoading();
    }

    /**
     * Instance fields are initialized after super() returns and before the rest of the constructor
     * runs, so this listener already exists when the constructor registers it with AdManager.
     */
    private RewardedListener rewardedListener = new RewardedListener() {

        @Override
        public void onClicked(AdPlacement ad) {
            Logger.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    notifyClicked();
                }
            });
        }

        @Override
        public void onAdEnded() {

        }

        @Override
        public void onAdStarted() {

        }

        @Override
        public void onRewardedVideoAdOpened() {
            Logger.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    notifyShown();
                }
            });
        }

        @Override
        public void onRewardedVideoAdClosed() {
            // Closing is followed at once by notifyLoading, so after each show the adapter goes
            // back to waiting for the next availability change.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Logger.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                    notifyClosed();
                    notifyLoading();
                }
            });
        }

        @Override
        public void onAvailabilityChanged(boolean available) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {

                    // An availability of true always reports loaded, even when no load was
                    // requested through loadAd.
                    if (available) {
                        Logger.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                        notifyLoaded();
                    } else {
                        Logger.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                        // A loss of availability becomes a failure with code 0 only while the base
                        // class's loadFinished flag is false, so an ad that disappears after a
                        // finished load doesn't produce a second result.
                        if (!loadFinished)
                            notifyFailed(0, "");
                    }
                }
            });
        }

        @Override
        public void onRewarded(AdPlacement ad) {
            Logger.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            // The reward is forwarded on mainHandler like the other events, after it has been
            // logged on the thread that delivered it.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    notifyRewarded();
                }
            });
        }

        @Override
        public void onError(AdErrorInfo adErrorInfo) {

        }
    };

}
