package app.rewarded;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import app.ads.BaseAdAdapter;

import app.adconfig.AdConfigLoader;

import app.strings.StringDecoder;

import app.log.Logger;

public class RewardedVideoAdapter extends BaseAdAdapter {

	// declaration
	private final String TAG = StringDecoder.decode(new byte[]{},
			"");
	private RewardedVideoAd rewardedVideoAd;
	private RewardedVideoAdListener rewardedListener;

	// constructor
	public RewardedVideoAdapter(Activity activity, String adUnitId) {
		super(activity, adUnitId);
		setNetworkKey(StringDecoder.decode(new byte[]{}, ""));
		rewardedListener = new RewardedVideoAdListener() {

			@Override
			public void onRewardedVideoAdLoaded() {
				Logger.error(StringDecoder.decode(new byte[]{}, ""),
						StringDecoder.decode(new byte[]{}, ""));

				onAdLoaded();
			}

			@Override
			public void onRewardedVideoAdOpened() {
				Logger.error(StringDecoder.decode(new byte[]{}, ""),
						StringDecoder.decode(new byte[]{}, ""));

				onAdOpened();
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

				onAdClosed();

			}

			@Override
			public void onRewarded(RewardItem reward) {
				Logger.error(StringDecoder.decode(new byte[]{}, ""),
						StringDecoder.decode(new byte[]{}, ""));

				onAdRewarded();
			}

			@Override
			public void onRewardedVideoAdLeftApplication() {
				Logger.error(StringDecoder.decode(new byte[]{}, ""),
						StringDecoder.decode(new byte[]{},
								""));

				onAdLeftApplication();
			}

			@Override
			public void onRewardedVideoAdFailedToLoad(int errorCode) {
				Logger.error(StringDecoder.decode(new byte[]{}, ""),
						StringDecoder.decode(new byte[]{}, ""));

				onAdFailedToLoad(errorCode, "");

			}

			@Override
			public void onRewardedVideoCompleted() {

			}
		};
	}

	@Override
	public String getNetworkKey() {
		if (isNetworkDisabled()) {
			return StringDecoder
					.decode(new byte[]{},
							"");
		}
		return AdConfigLoader.nativeStore.rewardedKeys.get(placementKey);
	}

	@Override
	public String getName() {
		return StringDecoder.decode(new byte[]{}, "");
	}

	@Override
	public void showAd() {
		if (isReady()) {
			rewardedVideoAd.show();
		} else {
			Logger.verbose(TAG, StringDecoder.decode(new byte[]{}, ""));
		}

	}

	@Override
	public boolean isReady() {
		return rewardedVideoAd != null && adLoaded;
	}

	@Override
	public void loadAd() {
		if (canLoad() == false)
			return;
		if (isLoading)
			return;

		if (rewardedVideoAd != null && rewardedVideoAd.isLoaded()) {
			Logger.verbose(getName(), getName()
					+ StringDecoder.decode(new byte[]{}, ""));
			onAdLoaded();
			return;
		}

		super.loadAd();

		if (rewardedVideoAd == null) {
			rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);
			rewardedVideoAd.setRewardedVideoAdListener(rewardedListener);
		}
		rewardedVideoAd.loadAd(adUnitId, new AdRequest.Builder().build());

		onLoadStarted();

	}

	public boolean isNetworkDisabled() {
		return false;
	}

}
