// Stand-in for the mediation SDK's banner listener; not the real SDK.
package mediation;

public interface BannerEventListener {

    void onBannerLoaded();

    void onBannerLoadFailed(AdErrorInfo error);

    void onBannerClicked();

    void onScreenPresented();

    void onScreenDismissed();

    void onLeftApplication();
}
