/*
 * Wraps the Facebook Audience Network rewarded video ad as a BaseAdAdapter. loadAd creates one
 * RewardedVideoAd for placementId on its first real load and reuses it afterwards. The SDK reports
 * progress through the single listener built in the constructor, which turns each callback into
 * the matching notify call of the base class. showAd only shows an ad that the SDK says is loaded.
 */
package app.rewarded;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;

import app.sdk.BaseAdAdapter;

import app.adconfig.AdConfigLoader;

import strings.StringDecoder;

import app.util.Logger;

public class FacebookRewardedAdapter extends BaseAdAdapter {


    private String TAG = StringDecoder.decode(new byte[]{}, "");
    private RewardedVideoAdListener adListener;
    private RewardedVideoAd rewardedVideoAd;

    public FacebookRewardedAdapter(Activity activity, String adType) {
        super(activity, adType);
        setPlatform(StringDecoder.decode(new byte[]{}, ""));

        // The listener is built once here so that the same instance is attached when loadAd first
        // creates the ad object.
        adListener = new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoCompleted() {
                Logger.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                notifyRewarded();
            }


            @Override
            public void onLoggingImpression(Ad ad) {
                Logger.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                notifyShown();
            }

            @Override
            public void onRewardedVideoClosed() {
                Logger.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                notifyClosed();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Logger.v(TAG, StringDecoder.decode(new byte[]{}, "") + adError.getErrorCode() + adError.getErrorMessage());
                notifyFailed(adError.getErrorCode(), adError.getErrorMessage());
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

        };

    }

    @Override
    public String getName() {
        return StringDecoder.decode(new byte[]{}, "");
    }

    @Override
    public String getMappedId() {
        // The mapped ID is looked up by the base class's adSlot in
        // AdConfigLoader.nativeStore.primaryValues.
        return AdConfigLoader.nativeStore.primaryValues.get(adSlot);
    }

    @Override
    public boolean isAdReady() {
        // Needs both a created ad object and the base class's ready flag, so it is false before
        // the first loadAd has created the ad.
        return rewardedVideoAd != null && ready;
    }

    @Override
    public void showAd() {
        // Asks the SDK's own isAdLoaded rather than the ready flag; when nothing is loaded the
        // call only logs and shows nothing.
        if (rewardedVideoAd != null && rewardedVideoAd.isAdLoaded()) {
            rewardedVideoAd.show();
        } else {
            Logger.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        }
    }

    @Override
    public void loadAd() {
        // Returns early when the base class refuses a load or one is already in progress, so
        // repeated calls don't start overlapping requests.
        if (!canLoad() || loading) {
            return;
        }
        //广告已加载完成，直接回调加载成功
        if (rewardedVideoAd != null && rewardedVideoAd.isAdLoaded()) {
            Logger.v(getName(), getName() + StringDecoder.decode(new byte[]{}, ""));
            notifyLoaded();
            return;
        }
        super.loadAd();

        // The ad object is created only on the first load and kept, so later loads reuse it with
        // the same listener.
        if (rewardedVideoAd == null) {
            rewardedVideoAd = new RewardedVideoAd(activity, placementId);
            rewardedVideoAd.setAdListener(adListener);
        }
        try {
            rewardedVideoAd.loadAd();
        } catch (Exception e) {
            Logger.v(TAG, StringDecoder.decode(new byte[]{}, "") + e.getMessage());
        }

        // notifyLoading runs after the SDK load call has been made, whether or not that call
        // threw.
        notifyLoading();


        Logger.v(TAG, StringDecoder.decode(new byte[]{}, ""));

    }


}
