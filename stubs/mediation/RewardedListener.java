// Stand-in for the mediation SDK's rewarded video listener; not the real SDK.
package mediation;

public interface RewardedListener {

    void onClicked(AdPlacement placement);

    void onAdEnded();

    void onAdStarted();

    void onRewardedVideoAdOpened();

    void onRewardedVideoAdClosed();

    void onAvailabilityChanged(boolean available);

    void onRewarded(AdPlacement placement);

    void onError(AdErrorInfo error);
}
