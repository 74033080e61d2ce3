/*
 * Rewarded-video adapter on Google Mobile Ads. loadAd obtains the rewarded-video instance once,
 * attaches the listener built in the constructor, and loads placementId. showAd shows the ad only
 * when isAdReady holds. The listener maps SDK callbacks straight to base notify methods without
 * posting to a handler: opened becomes shown and left-application becomes clicked. getMappedId and
 * isNetworkDisabled let subclasses change where the unit id comes from.
 */
package app.rewarded;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import app.sdk.BaseAdAdapter;

import app.adconfig.AdConfigLoader;

import strings.StringDecoder;

import app.util.Logger;

public class RewardedVideoAdapter extends BaseAdAdapter {

	// declaration
	private final String TAG = StringDecoder.decode(new byte[]{},
			"");
	private RewardedVideoAd rewardedVideoAd;
	private RewardedVideoAdListener rewardedListener;

	// constructor
	public RewardedVideoAdapter(Activity activity, String adUnitId) {
		super(activity, adUnitId);
		setPlatform(StringDecoder.decode(new byte[]{}, ""));
		rewardedListener = new RewardedVideoAdListener() {

			@Override
			public void onRewardedVideoAdLoaded() {
				Logger.error(StringDecoder.decode(new byte[]{}, ""),
						StringDecoder.decode(new byte[]{}, ""));

				notifyLoaded();
			}

			@Override
			public void onRewardedVideoAdOpened() {
				Logger.error(StringDecoder.decode(new byte[]{}, ""),
						StringDecoder.decode(new byte[]{}, ""));

				notifyShown();
			}

			@Override
			public void onRewardedVideoStarted() {
				Logger.error(StringDecoder.decode(new byte[]{}, ""),
						StringDecoder.decode(new byte[]{}, ""));
			}

			@Override
			public void onRewardedVideoAdClosed() {
				Logger.error(StringDecoder.decode(new byte[]{}, ""),
						StringDecoder.decode(new byte[]{}, ""));

				notifyClosed();

			}

			@Override
			public void onRewarded(RewardItem reward) {
				Logger.error(StringDecoder.decode(new byte[]{}, ""),
						StringDecoder.decode(new byte[]{}, ""));

				notifyRewarded();
			}

			@Override
			public void onRewardedVideoAdLeftApplication() {
				Logger.error(StringDecoder.decode(new byte[]{}, ""),
						StringDecoder.decode(new byte[]{},
								""));

				// Leaving the application is the only callback that reports a click.
				notifyClicked();
			}

			@Override
			public void onRewardedVideoAdFailedToLoad(int errorCode) {
				Logger.error(StringDecoder.decode(new byte[]{}, ""),
						StringDecoder.decode(new byte[]{}, ""));

				notifyFailed(errorCode, "");

			}

			@Override
			public void onRewardedVideoCompleted() {

			}
		};
	}

	@Override
	public String getMappedId() {
		if (isNetworkDisabled()) {
			return StringDecoder
					.decode(new byte[]{},
							"");
		}
		// Looks up secondaryValues keyed by adSlot, while FallbackRewardedAdapter reads the
		// tertiary table instead.
		return AdConfigLoader.nativeStore.secondaryValues.get(adSlot);
	}

	@Override
	public String getName() {
		return StringDecoder.decode(new byte[]{}, "");
	}

	@Override
	public void showAd() {
		if (isAdReady()) {
			rewardedVideoAd.show();
		} else {
			// When not ready, the call only logs and never triggers a load.
			Logger.verbose(TAG, StringDecoder.decode(new byte[]{}, ""));
		}

	}

	@Override
	public boolean isAdReady() {
		return rewardedVideoAd != null && ready;
	}

	@Override
	public void loadAd() {
		if (canLoad() == false)
			return;
		if (loading)
			return;

		// This check asks the SDK object whether it is loaded, not the ready flag used by
		// isAdReady. An ad the SDK still holds is reported as loaded again without a new request.
		if (rewardedVideoAd != null && rewardedVideoAd.isLoaded()) {
			Logger.verbose(getName(), getName()
					+ StringDecoder.decode(new byte[]{}, ""));
			notifyLoaded();
			return;
		}

		super.loadAd();

		// The listener is attached only when the instance is first obtained, so later loads reuse
		// both.
		if (rewardedVideoAd == null) {
			rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(activity);
			rewardedVideoAd.setRewardedVideoAdListener(rewardedListener);
		}
		rewardedVideoAd.loadAd(placementId, new AdRequest.Builder().build());

		notifyLoading();

	}

	/**
	 * Always false here. getMappedId checks it before the table lookup, so subclasses can override
	 * it to change which id is returned.
	 */
	public boolean isNetworkDisabled() {
		return false;
	}

}
