/*
 * Callbacks of the banner mediation: Request relays each adapter event to every registered
 * listener, and the caller's own target hears onAdLoaded or onAdFailed.
 */
package banner;

import android.view.View;

import ads.AdAdapter;

/**
 * What happens to a banner.
 */
public interface BannerListener {
    void onAdLoaded(View view, AdAdapter ad);

    void onAdImpression(View view, AdAdapter ad);

    void onAdClicked(View view, AdAdapter ad);

    void onAdFailed(View view, AdAdapter ad, Object errorInfo, String errorMessage);

    void onAdExpanded(View view, AdAdapter ad);

    void onAdClosed(View view, AdAdapter ad);
}
