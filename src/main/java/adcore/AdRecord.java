package adcore;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

import interstitial.AdListener2;

/**
 * One interstitial ad of one network for one placement. The subclasses drive a network's
 * SDK and report through the notify methods to the listener that the manager sets.
 */
public abstract class AdRecord {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    protected Context mContext;
    protected String placementId;
    /** the network's unit id for the placement, from getUnitIds() */
    protected String adUnitId;
    protected boolean loading;
    protected boolean loaded;
    private AdListener2 listener;

    public AdRecord(Context context, String placementId) {
        this.mContext = context;
        this.placementId = placementId;
        Map<String, String> unitIds = getUnitIds();
        this.adUnitId = unitIds == null ? null : unitIds.get(placementId);
    }

    public abstract String getName();

    /** @return the unit ids by placement, or null when the network has none */
    protected abstract Map<String, String> getUnitIds();

    protected abstract boolean isAdReady();

    /** @return true when the ad is shown */
    protected abstract boolean show();

    protected abstract void clearData();

    public void setListener(AdListener2 listener) {
        this.listener = listener;
    }

    /** Starts a load; the subclass sets {@code loading} through notifyLoadStarted. */
    public void loadAd() {
        loaded = false;
    }

    public void recycle() {
        clearData();
        listener = null;
        loading = false;
        loaded = false;
    }

    /** An SDK's ad objects answer on the main thread only; elsewhere the cached flags stand. */
    protected boolean checksSdkState() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isReady() {
        return isAdReady();
    }

    public boolean showAd() {
        return show();
    }

    public String getAdType() {
        return placementId;
    }

    public String getAdId() {
        return adUnitId;
    }

    protected void notifyLoadStarted() {
        loading = true;
        if (listener != null)
            listener.onAdRequested(this);
    }

    protected void notifyLoaded() {
        loading = false;
        loaded = true;
        if (listener != null)
            listener.onAdLoaded(this);
    }

    protected void notifyLoadFailed() {
        loading = false;
        loaded = false;
        if (listener != null)
            listener.onAdFailed(this);
    }

    protected void notifyShown() {
        loaded = false;
        if (listener != null)
            listener.onAdImpression(this);
    }

    protected void notifyClicked() {
        if (listener != null)
            listener.onAdClicked(this);
    }

    protected void notifyClosed() {
        if (listener != null)
            listener.onAdClosed(this);
    }
}
