// Stand-in for the AppLovin SDK's ad service: every load succeeds with a placeholder ad,
// reported on the main looper; not the real SDK.
package com.applovin.sdk;

import android.os.Handler;
import android.os.Looper;

public class AppLovinAdService {

    AppLovinAdService() {
    }

    public void loadNextAd(AppLovinAdSize size, final AppLovinAdLoadListener listener) {
        final AppLovinAd ad = new AppLovinAd() {
        };
        new Handler(Looper.getMainLooper()).post(() -> listener.adReceived(ad));
    }
}
