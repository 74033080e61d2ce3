/*
 * Rewarded-video adapter that reuses RewardedVideoAdapter's loading and showing. It reports its
 * own platform and name and looks its id up in the tertiary table.
 */
package app.rewarded;

import android.app.Activity;

import app.adconfig.AdConfigLoader;

import strings.StringDecoder;

public class FallbackRewardedAdapter extends RewardedVideoAdapter {

	public FallbackRewardedAdapter(Activity activity, String adUnitId) {
		super(activity, adUnitId);
		setPlatform(StringDecoder.decode(new byte[]{}, ""));
	}

	@Override
	public String getName() {
		return StringDecoder.decode(new byte[]{}, "");
	}

	@Override
	public String getMappedId() {
		if (isNetworkDisabled()) {
			return StringDecoder
					.decode(new byte[]{},
							"");
		}
		// Here isNetworkDisabled always returns false, so this tertiaryValues lookup keyed by
		// adSlot is the branch taken.
		return AdConfigLoader.nativeStore.tertiaryValues.get(adSlot);

	}

	@Override
	public boolean isNetworkDisabled() {
		return false;
	}

}
