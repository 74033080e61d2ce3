/*
 * Wraps one SocialManager loader and turns its callbacks into reward-video events sent to
 * AppModule.hostCallback. loadAd sets a listener that only logs, then starts a load. showAd sets a
 * reporting listener and either shows a loaded ad or starts a load. That listener reports opening,
 * records the reward, and reports a load failure only while a load started by showAd is pending.
 * On close it reports the reward and the close, then recycles the loader.
 */
package app.main;

import app.sdk.BaseAdAdapter;
import app.sdk.ShareListener;
import app.sdk.SocialManager;
import android.app.Activity;
import app.ads.AnalyticsInit;
import strings.StringDecoder;
import app.util.Logger;

public class RewardVideoAd {

    /**
     * Decoded once per instance and used as the log tag by every callback in both listeners.
     */
    private String TAG = StringDecoder.decode(new byte[]{}, "");
    private SocialManager loader = null;
    /**
     * Reset by setupListener on each showAd, set by onAdRewarded and read when the ad closes.
     */
    private boolean rewarded = false;
    // set when showAd had to start a load, so a later load failure is reported
    private boolean loadPending = false;

    private Activity activity;

    /**
     * The loader is created here, so it is non-null for the life of the instance.
     */
    public RewardVideoAd(Activity activity, String adSlot) {
        this.activity = activity;
        loader = new SocialManager(adSlot);
    }

    /**
     * The listener set here only logs and makes no host calls, so a failure of this load is not
     * reported.
     */
    public void loadAd(String adSlot) {
        loader.setListener(new ShareListener() {
            @Override
            public void onAdCached(BaseAdAdapter ad) {
                Logger.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            }

            @Override
            public void onAdLoaded(BaseAdAdapter ad) {
                Logger.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            }

            @Override
            public void onAdFailed(BaseAdAdapter ad, int code, String message) {
                Logger.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            }

            @Override
            public void onAdShown(BaseAdAdapter ad) {
                Logger.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            }

            @Override
            public void onAdRewarded(BaseAdAdapter ad) {
                Logger.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            }

            @Override
            public void onVideoComplete(BaseAdAdapter ad) {
                Logger.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            }

            @Override
            public void onAdClosed(BaseAdAdapter ad) {
                Logger.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            }
        });
        loader.load();
    }

    public boolean isReady(String adSlot) {
        return (loader != null) && loader.isLoaded();
    }

    public void showAd(String adSlot) {
        // Runs before the branch so the reporting listener and a cleared reward flag are in place
        // whether the ad shows now or after the load.
        setupListener();
        if (isReady(adSlot)) {
            loader.show();
        } else {
            // Set before load() so that a failure of this load passes the check in notifyLoadFail.
            loadPending = true;
            loader.load();
        }
    }

    private void setupListener() {
        rewarded = false;
        loader.setListener(new ShareListener() {
            @Override
            public void onAdCached(BaseAdAdapter ad) {
                Logger.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            }

            @Override
            public void onAdLoaded(BaseAdAdapter ad) {
                Logger.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                // Once a load succeeds, later failures are no longer reported to the host.
                loadPending = false;
            }

            @Override
            public void onAdFailed(BaseAdAdapter ad, int code, String message) {
                Logger.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                // Must run before loadPending is cleared; in the other order the check in
                // notifyLoadFail would always see false.
                notifyLoadFail(ad.getUnitId());
                loadPending = false;
            }

            @Override
            public void onAdShown(BaseAdAdapter ad) {
                Logger.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                notifyVideoOpen(ad.getUnitId());
            }

            @Override
            public void onAdRewarded(BaseAdAdapter ad) {
                Logger.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                rewarded = true;
            }

            @Override
            public void onVideoComplete(BaseAdAdapter ad) {
                Logger.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            }

            @Override
            public void onAdClosed(BaseAdAdapter ad) {
                Logger.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                // The close uses the placement id, while open and load failure use the unit id.
                notifyVideoClose(ad.getPlacementId());
            }
        });
    }

    public void recycle() {
        if (loader != null) {
            loader.recycle();
        }
    }

    private void notifyVideoOpen(String adName) {
        AppModule.hostCallback.onVideoAdOpen(adName, AnalyticsInit.eventLabel);
    }

    private void notifyRewarded(String adName) {
        AppModule.hostCallback.onVideoAdRewarded(adName, AnalyticsInit.eventLabel);
    }

    private void notifyVideoClose(String adName) {
        // Example: if onAdRewarded fired, the host gets onVideoAdRewarded, then onVideoAdClose
        // with true; otherwise it gets only onVideoAdClose with false.
        if (rewarded) {
            notifyRewarded(adName);
        }
        AppModule.hostCallback.onVideoAdClose(adName, AnalyticsInit.eventLabel, rewarded);
        // Recycling comes after both host calls, so the loader is released only once the close has
        // been reported.
        recycle();
    }

    private void notifyLoadFail(String adName) {
        if (loadPending) {
            AppModule.hostCallback.onVideoAdLoadFail(adName, AnalyticsInit.eventLabel);
        }
    }
}
