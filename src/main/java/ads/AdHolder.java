package ads;

import android.view.View;
import android.view.ViewGroup;

/**
 * The inflated banner layout that an adapter renders its ad into.
 */
public abstract class AdHolder {
    protected View view;
    protected AdAdapter adData;
    protected AdEventListener eventListener;
    protected boolean releaseMode;

    public AdHolder(AdEventListener eventListener, View view, boolean releaseMode) {
        this.eventListener = eventListener;
        this.view = view;
        this.releaseMode = releaseMode;
    }

    /** Looks up the holder's views; called once the holder is made. */
    public void initView() {
    }

    public View findViewById(int id) {
        return view == null ? null : view.findViewById(id);
    }

    public void setAdData(AdAdapter adapter) {
        adData = adapter;
        adapter.holder = this;
    }

    /** The adapter's ad is in the holder. */
    public void showAd() {
    }

    /** Takes the holder's view off the screen. */
    public void recycle() {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        adData = null;
    }
}
