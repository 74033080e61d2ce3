// Stand-in for what the Audience Network SDK's full-screen ads (InterstitialAd, RewardedVideoAd)
// share: a load that the placement id decides, and a show that posts its callbacks in order.
// Not the real SDK.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

abstract class FullScreenAd implements Ad {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private AdListener adListener;
    private boolean loaded;

    FullScreenAd(String placementId) {
        this.placementId = placementId;
    }

    void setListener(AdListener adListener) {
        this.adListener = adListener;
    }

    AdListener listener() {
        return adListener;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    // An empty placement id is refused, as the network refuses it.
    public void loadAd() {
        final boolean refused = TextUtils.isEmpty(placementId);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!refused) {
                    loaded = true;
                }
                if (adListener == null) {
                    return;
                }
                if (refused) {
                    adListener.onError(FullScreenAd.this, new AdError(AdError.INVALID_REQUEST, "empty placement id"));
                } else {
                    adListener.onAdLoaded(FullScreenAd.this);
                }
            }
        });
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        if (adListener == null) {
            return;
        }
        for (Runnable callback : showCallbacks()) {
            handler.post(callback);
        }
    }

    // What a show reports, in order.
    abstract Runnable[] showCallbacks();
}
