package app.rewarded;

import android.app.Activity;

import app.adconfig.AdConfigLoader;

import app.strings.StringDecoder;

public class FallbackRewardedAdapter extends RewardedVideoAdapter {

	public FallbackRewardedAdapter(Activity activity, String adUnitId) {
		super(activity, adUnitId);
		setNetworkKey(StringDecoder.decode(new byte[]{}, ""));
	}

	@Override
	public String getName() {
		return StringDecoder.decode(new byte[]{}, "");
	}

	@Override
	public String getNetworkKey() {
		if (isNetworkDisabled()) {
			return StringDecoder
					.decode(new byte[]{},
							"");
		}
		return AdConfigLoader.nativeStore.fallbackKeys.get(placementKey);

	}

	@Override
	public boolean isNetworkDisabled() {
		return false;
	}

}
