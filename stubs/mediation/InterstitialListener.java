// Stand-in for the mediation SDK's interstitial listener; not the real SDK.
package mediation;

public interface InterstitialListener {

    void onInterstitialLoaded();

    void onInterstitialLoadFailed(AdErrorInfo error);

    void onInterstitialShown();

    void onInterstitialClosed();

    void onInterstitialShowFailed(AdErrorInfo error);

    void onInterstitialAdClicked();

    void onInterstitialShowSucceeded();
}
