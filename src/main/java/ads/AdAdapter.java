package ads;

import android.content.Context;
import android.view.View;

import java.util.Map;

import banner.BannerListener;

/**
 * One banner of one network. The subclasses drive a network's SDK and report through the
 * notify methods to the listener that the banner manager sets.
 */
public abstract class AdAdapter {
    protected Context mContext;
    protected String placement;
    /** the network's unit id for the placement, from getConfigMap() */
    protected String adUnitId;
    protected String bannerSize = "";
    protected boolean primary;
    private boolean loaded;
    private BannerListener listener;
    AdHolder holder;

    public AdAdapter(Context context, String placement) {
        this.mContext = context;
        this.placement = placement;
        Map<String, String> config = getConfigMap();
        this.adUnitId = config == null ? null : config.get(placement);
    }

    public abstract String getName();

    /** @return the unit ids by placement */
    protected abstract Map<String, String> getConfigMap();

    public void setListener(BannerListener listener) {
        this.listener = listener;
    }

    public void loadBanner(AdRequestParams params) {
        primary = params.primary;
        loaded = false;
    }

    /** The holder is made; the adapter's ad is not in it yet. */
    public void bindHolder(AdHolder holder) {
    }

    /** Puts the ad into the holder; the base has no view of its own to put there. */
    public void renderHolder(AdHolder holder) {
    }

    /** Takes the ad and its holder off the screen. */
    public void recycle() {
        View view = holderView();
        if (holder != null) {
            holder.recycle();
            holder = null;
        }
        if (loaded && listener != null)
            listener.onAdClosed(view, this);
        loaded = false;
        listener = null;
    }

    public String getAdId() {
        return adUnitId;
    }

    public String getAdType() {
        return bannerSize;
    }

    public String getPlacementName() {
        return placement;
    }

    public boolean isPrimary() {
        return primary;
    }

    private View holderView() {
        return holder == null ? null : holder.view;
    }

    protected void notifyLoaded() {
        loaded = true;
        if (listener != null)
            listener.onAdLoaded(holderView(), this);
    }

    protected void notifyFailed(int code, String message) {
        if (listener != null)
            listener.onAdFailed(holderView(), this, code, message);
    }

    protected void notifyOpened(View view) {
        if (listener != null)
            listener.onAdExpanded(view, this);
    }

    protected void notifyClicked() {
        if (listener != null)
            listener.onAdClicked(holderView(), this);
    }
}
