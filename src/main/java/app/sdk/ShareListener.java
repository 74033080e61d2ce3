package app.sdk;

/**
 * What happens to a rewarded video; each listener overrides the events it needs.
 * One name per event: onAdShown is the ad opening, onAdRewarded the reward being earned
 * (right before onVideoComplete), onAdCached a load that found an ad already there.
 */
public abstract class ShareListener {
    public void onAdRequest(BaseAdAdapter ad) {
    }

    public void onAdCached(BaseAdAdapter ad) {
    }

    public void onAdLoaded(BaseAdAdapter ad) {
    }

    public void onAdFailed(BaseAdAdapter ad, int code, String message) {
    }

    public void onAdShown(BaseAdAdapter ad) {
    }

    public void onAdRewarded(BaseAdAdapter ad) {
    }

    public void onVideoComplete(BaseAdAdapter ad) {
    }

    public void onAdClicked(BaseAdAdapter ad) {
    }

    public void onAdClosed(BaseAdAdapter ad) {
    }
}
