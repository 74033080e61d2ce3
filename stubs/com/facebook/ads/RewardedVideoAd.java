// Stand-in for the Facebook Audience Network SDK's RewardedVideoAd: loads a placeholder and reports impression, completion and close; not the real SDK.
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd extends FullScreenAd {

    public RewardedVideoAd(Context context, String placementId) {
        super(placementId);
    }

    public void setAdListener(RewardedVideoAdListener adListener) {
        setListener(adListener);
    }

    @Override
    Runnable[] showCallbacks() {
        final RewardedVideoAdListener listener = (RewardedVideoAdListener) listener();
        return new Runnable[] {
                () -> listener.onLoggingImpression(this),
                () -> listener.onRewardedVideoCompleted(),
                () -> listener.onRewardedVideoClosed()
        };
    }
}
