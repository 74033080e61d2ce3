// Stand-in for the AppLovin SDK's AppLovinIncentivizedInterstitial: preload always gets a placeholder ad,
// show plays it through (displayed, video began/ended, reward verified, hidden) on the main looper;
// not the real SDK.
package com.applovin.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

import java.util.HashMap;
import java.util.Map;

public class AppLovinIncentivizedInterstitial {

    private AppLovinAd readyAd;

    private AppLovinIncentivizedInterstitial() {
    }

    public static AppLovinIncentivizedInterstitial create(Context context) {
        return new AppLovinIncentivizedInterstitial();
    }

    /**
     * The identifier is ignored in this stub, while the AppLovin SDK keeps it for its reward
     * callbacks.
     */
    public void setUserIdentifier(String identifier) {
    }

    /**
     * Every preload succeeds here and failedToReceiveAd is never called, unlike the AppLovin SDK,
     * where a load can fail with an error code.
     */
    public void preload(final AppLovinAdLoadListener listener) {
        final AppLovinAd ad = new AppLovinAd() {
        };
        new Handler(Looper.getMainLooper()).post(() -> {
            readyAd = ad;
            listener.adReceived(ad);
        });
    }

    public boolean isAdReadyToDisplay() {
        return readyAd != null;
    }

    public void show(Context context, final AppLovinAdRewardListener rewardListener,
            final AppLovinAdVideoPlaybackListener playbackListener,
            final AppLovinAdDisplayListener displayListener,
            AppLovinAdClickListener clickListener) {
        final AppLovinAd ad = readyAd;
        if (ad == null) {
            return;
        }
        readyAd = null;
        final Map<String, String> response = new HashMap<String, String>();
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> displayListener.adDisplayed(ad));
        handler.post(() -> playbackListener.videoPlaybackBegan(ad));
        handler.post(() -> playbackListener.videoPlaybackEnded(ad, 100, true));
        handler.post(() -> rewardListener.userRewardVerified(ad, response));
        handler.post(() -> displayListener.adHidden(ad));
    }
}
