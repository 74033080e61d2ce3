/*
 * Callbacks for an interstitial AdRecord; AdManager's relay forwards each one to every listener
 * added through addListener.
 */
package interstitial;

import adcore.AdRecord;

/**
 * What happens to an interstitial ad.
 */
public interface AdListener2 {
    void onAdLoaded(AdRecord ad);

    void onAdRequested(AdRecord ad);

    void onAdFailed(AdRecord ad);

    void onAdClicked(AdRecord ad);

    void onAdImpression(AdRecord ad);

    void onAdClosed(AdRecord ad);
}
