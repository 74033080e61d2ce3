package app.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * One rewarded video of one network for one ad slot. The subclasses drive a network's SDK
 * and report through the notify methods to the listener that the manager sets.
 */
public abstract class BaseAdAdapter {
    protected static final Handler mainHandler = new Handler(Looper.getMainLooper());

    protected Activity activity;
    /** the slot the game asks for */
    protected String adSlot;
    public String adType;
    /** the network's unit id for the slot, from getMappedId(), read again when a load starts */
    protected String placementId;
    protected boolean loading;
    protected boolean ready;
    protected boolean loadFinished;
    private String platform;
    private ShareListener listener;

    public BaseAdAdapter(Activity activity, String adSlot) {
        this.activity = activity;
        this.adSlot = adSlot;
        this.adType = adSlot;
        this.placementId = getMappedId();
    }

    public abstract String getName();

    /** @return the network's unit id for the slot */
    public abstract String getMappedId();

    public abstract boolean isAdReady();

    public abstract void showAd();

    public void setListener(ShareListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loadFinished = false;
        placementId = getMappedId();
    }

    public boolean canLoad() {
        return activity != null && !activity.isFinishing();
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getPlatform() {
        return platform;
    }

    public String getUnitId() {
        return placementId;
    }

    public String getPlacementId() {
        return placementId;
    }

    /** @return the network that gave the reward */
    public String getSource() {
        return getName();
    }

    protected void notifyLoading() {
        loading = true;
        if (listener != null)
            listener.onAdRequest(this);
    }

    protected void notifyLoaded() {
        loading = false;
        ready = true;
        loadFinished = true;
        if (listener != null)
            listener.onAdLoaded(this);
    }

    protected void notifyFailed(int code, String message) {
        loading = false;
        ready = false;
        loadFinished = true;
        if (listener != null)
            listener.onAdFailed(this, code, message);
    }

    protected void notifyShown() {
        ready = false;
        if (listener != null)
            listener.onAdShown(this);
    }

    protected void notifyRewarded() {
        if (listener != null) {
            listener.onAdRewarded(this);
            listener.onVideoComplete(this);
        }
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
