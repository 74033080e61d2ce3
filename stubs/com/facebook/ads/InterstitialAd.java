// Stand-in for the Facebook Audience Network SDK's InterstitialAd: loads a placeholder and reports load, display and dismiss; not the real SDK.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends FullScreenAd {

    public InterstitialAd(Context context, String placementId) {
        super(placementId);
    }

    public void setAdListener(InterstitialAdListener adListener) {
        setListener(adListener);
    }

    @Override
    Runnable[] showCallbacks() {
        final InterstitialAdListener listener = (InterstitialAdListener) listener();
        return new Runnable[] {
                () -> listener.onInterstitialDisplayed(this),
                () -> listener.onLoggingImpression(this),
                () -> listener.onInterstitialDismissed(this)
        };
    }
}
