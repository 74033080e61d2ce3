/*
 * Rewarded adapter on AppLovin's incentivized interstitial. A static flag initialises the SDK
 * once. A single load listener, created in the constructor, is reused by every preload. loadAd
 * creates the interstitial on first use and preloads it, and later calls preload that same
 * instance. Each SDK callback is posted to mainHandler before it calls a base notify method, so
 * load, failure, show, close, click and reward events reach BaseAdAdapter through that handler.
 */
package app.rewarded;

import android.app.Activity;
import android.content.Context;

import app.sdk.BaseAdAdapter;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

import app.state.AppState;

import strings.StringDecoder;

import app.util.Logger;

import java.util.Map;

public class InterstitialRewardAdapter extends BaseAdAdapter {

	// declaration
	private String TAG = StringDecoder.decode(new byte[]{}, "");

	/**
	 * Static, so initialisation runs only for the first instance created. It is set even when
	 * initializeSdk throws, so a failed initialisation is not retried.
	 */
	private static boolean sdkInitialized = false;

	private AppLovinIncentivizedInterstitial interstitial = null;
	private AppLovinAdLoadListener loadListener = null;

	// constructor
	public InterstitialRewardAdapter(Activity activity, String adUnitId) {
		super(activity, adUnitId);
		if (sdkInitialized == false){
			try {
				AppLovinSdk.initializeSdk(activity);
			} catch (Exception e) {
			}
			sdkInitialized = true;
		}

		setPlatform(StringDecoder.decode(new byte[]{}, ""));
		loadListener = new AppLovinAdLoadListener() {
			@Override
			public void adReceived(final AppLovinAd ad) {
				// hand the callback over to the adapter's handler
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						Logger.verbose(TAG, StringDecoder.decode(new byte[]{}, ""));
						notifyLoaded();
					}
				});
			}

			@Override
			public void failedToReceiveAd(final int errorCode) {
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						Logger.verbose(TAG, StringDecoder.decode(new byte[]{}, ""));
						// The SDK error code is forwarded unchanged with an empty message.
						notifyFailed(errorCode, "");
					}
				});
			}
		};
	}

	@Override
	public String getMappedId() {
		return StringDecoder.decode(new byte[]{},
				"");
	}

	@Override
	public String getName() {
		return StringDecoder.decode(new byte[]{}, "");
	}

	@Override
	public void showAd() {
			// When no interstitial exists or it is not ready, the call does nothing and logs
			// nothing.
			if (interstitial != null && interstitial.isAdReadyToDisplay()) {
				interstitial.show(activity, new AppLovinAdRewardListener() {
					@Override
					public void validationRequestFailed(AppLovinAd ad,
							int errorCode) {
						// do nothing
					}

					@Override
					public void userRewardVerified(AppLovinAd ad,
							Map<String, String> response) {
						// Only a verified reward raises notifyRewarded. Rejected, over-quota,
						// failed-validation and declined cases produce no event.
						mainHandler.post(new Runnable() {
							@Override
							public void run() {
								notifyRewarded();
							}
						});
					}

					@Override
					public void userRewardRejected(AppLovinAd ad,
							Map<String, String> response) {
						// do nothing
					}

					@Override
					public void userOverQuota(AppLovinAd ad,
							Map<String, String> response) {
						// do nothing
					}

					@Override
					public void userDeclinedToViewAd(AppLovinAd ad) {
						// do nothing
					}
				}, new AppLovinAdVideoPlaybackListener() {
					@Override
					public void videoPlaybackBegan(AppLovinAd ad) {
						// do nothing
					}

					@Override
					public void videoPlaybackEnded(AppLovinAd ad,
							double percentViewed,
							boolean fullyWatched) {
						// do nothing
					}
				}, new AppLovinAdDisplayListener() {
					@Override
					public void adDisplayed(AppLovinAd ad) {
						mainHandler.post(new Runnable() {
							@Override
							public void run() {
								Logger.verbose(TAG, StringDecoder.decode(new byte[]{}, ""));
								notifyShown();
							}
						});
					}

					@Override
					public void adHidden(AppLovinAd ad) {
						mainHandler.post(new Runnable() {
							@Override
							public void run() {
								Logger.verbose(TAG, StringDecoder.decode(new byte[]{}, ""));
								notifyClosed();
							}
						});
					}
				}, new AppLovinAdClickListener() {
					@Override
					public void adClicked(AppLovinAd ad) {
						mainHandler.post(new Runnable() {
							@Override
							public void run() {
								Logger.verbose(TAG, StringDecoder.decode(new byte[]{}, ""));
								notifyClicked();
							}
						});
					}
				});
			}
	}

	@Override
	public boolean isAdReady() {
		// Needs both a created interstitial and the inherited ready flag. An instance that exists
		// but has not finished preloading counts as not ready.
		return interstitial != null && ready;
	}

	@Override
	public void loadAd() {
		// Guards run in this order: canLoad, then an in-flight load, then an ad that is already
		// ready. A ready ad is reported as loaded again without a new preload.
		if (canLoad() == false)
			return;
		if (loading)
			return;

		if (isAdReady()) {
			notifyLoaded();
			return;
		}

		// The base loadAd runs only after all guards pass and before any preload is issued.
		super.loadAd();
		Context appContext = activity;
		// An existing instance is preloaded again rather than recreated, so it keeps the user
		// identifier set at creation.
		if (interstitial != null) {
			interstitial.preload(loadListener);
			notifyLoading();
			return;
		}

		// The instance is created from the application context, not the activity, and tagged with
		// AppState.userId before its first preload.
		interstitial = AppLovinIncentivizedInterstitial.create(appContext.getApplicationContext());
		interstitial.setUserIdentifier(AppState.userId);
		interstitial.preload(loadListener);

		notifyLoading();

	}

}
