/*
 * Places one banner adapter's view in a RelativeLayout, either bottom-centre or centred. The
 * active flag records whether the banner is wanted, and loading blocks a second request while one
 * is out. A load that lands after onDestroy is recycled instead of shown. A failure only clears
 * loading, so the next onResume asks again.
 */
package app.main;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.Locale;

import ads.AdAdapter;
import banner.AdEventListener;
import banner.BannerListener;

/**
 * A banner at the bottom or in the middle of the game's root layout. onResume shows it
 * (loading it when it has none), onDestroy hides it; it can be shown again afterwards.
 */
public class BannerAd implements BannerListener {

    public enum Position {
        BOTTOM, CENTER
    }

    private final Activity activity;
    private final RelativeLayout root;
    private final Position position;
    private boolean active;
    private boolean loading;
    private AdAdapter adapter;

    public BannerAd(Activity activity, RelativeLayout root, Position position) {
        this.activity = activity;
        this.root = root;
        this.position = position;
    }

    public boolean isActive() {
        return active;
    }

    public void onResume() {
        active = true;
        // Repeated resumes make at most one request: nothing happens while an ad is on screen or a
        // request is pending.
        if (adapter != null || loading)
            return;
        loading = true;
        // The boolean passes whether this is the bottom banner.
        AdEventListener.load(activity, position == Position.BOTTOM, placement(), this);
    }

    /** The banner's placement in the ad config: "bottom" or "center". */
    private String placement() {
        // Locale.ROOT keeps the result the same whatever the device's language is.
        return position.name().toLowerCase(Locale.ROOT);
    }

    public void onDestroy() {
        active = false;
        if (adapter != null) {
            // The base recycle takes the holder view off root. Clearing the field lets the next
            // onResume load again.
            adapter.recycle();
            adapter = null;
        }
    }

    @Override
    public void onAdLoaded(View view, AdAdapter ad) {
        loading = false;
        // The banner was hidden while the load was out, so the late ad is released rather than
        // added.
        if (!active) {
            ad.recycle();
            return;
        }
        adapter = ad;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        if (position == Position.BOTTOM) {
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else {
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
        }
        root.addView(view, params);
    }

    @Override
    public void onAdFailed(View view, AdAdapter ad, Object errorInfo, String errorMessage) {
        loading = false;
    }

    @Override
    public void onAdImpression(View view, AdAdapter ad) {
    }

    @Override
    public void onAdClicked(View view, AdAdapter ad) {
    }

    @Override
    public void onAdExpanded(View view, AdAdapter ad) {
    }

    @Override
    public void onAdClosed(View view, AdAdapter ad) {
    }
}
