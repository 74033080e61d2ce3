/*
 * Callbacks from the native host into the game: sign-in and profile data, rewarded-video events
 * that each take an event name first, app lifecycle and network changes, back presses, installed
 * packages and interstitial closes. onVideoAdClose also carries whether the video was completed.
 */
package app.host;

/**
 * What the host hands to the game.
 */
public interface HostCallback {
    boolean canCallCocosMethod();

    void onLoginBindToken(String tokenObj);

    void updatePersonInfo(String info);

    void onAccountKitMobile(String phone);

    void onVideoAdOpen(String event, String powerInfo);

    void onVideoAdRewarded(String event, String rewardItem);

    void onVideoAdClose(String event, String powerInfo, boolean complete);

    void onVideoAdLoadFail(String event, String powerInfo);

    void onResume();

    void onPause();

    void afterShare();

    void networkStatusChanged(boolean isConnected);

    void onReceiveAdwords();

    void adEvent(String event);

    void onBackPressed();

    void onPackageAdd(String packageName);

    void onInterstitialAdClose();
}
