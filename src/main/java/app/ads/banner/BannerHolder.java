/*
 * Holds the views of one banner slot and switches between its loading view and its ad view.
 * initView looks up each child by resource id and starts in the loading state. Adapters then
 * insert their banner into bannerContainer, set both pending flags and call showAd, which reveals
 * the ad and reports it to the event listener.
 */
package app.ads.banner;

import ads.AdEventListener;
import ads.AdHolder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.brick.vs.balls.bounce.R;

public class BannerHolder extends AdHolder {
    public BannerHolder(AdEventListener eventListener, View view, boolean releaseMode) {
        super(eventListener, view, releaseMode);
    }

    public UnifiedAdView unifiedAdView;
    public ViewGroup bannerContainer;
    public View loadingView;
    public View mAdView;

    public TextView ctaView;
    public TextView appNameView;
    public TextView descriptionView;
    public ImageView iconView;
    public ImageView advertisingView;
    public RatingBar ratingBar;
    public ViewGroup choicesContainer;

    /**
     * showAd reveals the ad only when both flags are true, and then clears them, so the flags act
     * as a one-shot permit that adapters set before each bind.
     */
    public boolean loadPending = true;
    public boolean showPending = true;

    @Override
    public void initView() {
        loadingView = findViewById(R.id.ad_loading_view);
        mAdView = findViewById(R.id.ad_view);
        bannerContainer = (ViewGroup) findViewById(R.id.ad_banner_view);

        appNameView = (TextView) findViewById(R.id.ad_app_name_tv);
        descriptionView = (TextView) findViewById(R.id.ad_app_description_tv);
        iconView = (ImageView) findViewById(R.id.ad_icon_iv);
        advertisingView = (ImageView) findViewById(R.id.ad_advertising_iv);
        ratingBar = (RatingBar) findViewById(R.id.ad_ratingbar);
        ctaView = (TextView) findViewById(R.id.ad_cat_btn_tv);

        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
        if (mAdView != null) {
            mAdView.setVisibility(View.INVISIBLE);
        }

        choicesContainer = (ViewGroup) findViewById(R.id.ad_choices_container);

        // The unified view is the ad view itself when it has that type; otherwise it is a separate
        // child looked up by its own id, which may be null.
        if (mAdView instanceof UnifiedAdView) {
            unifiedAdView = (UnifiedAdView) mAdView;
        } else {
            unifiedAdView = (UnifiedAdView) findViewById(R.id.ad_admob_unified_adview);
        }
    }

    @Override
    public void showAd() {
        super.showAd();
        // After a bind both flags are true, so the first showAd hides the loading view, shows
        // mAdView and fires onAdShown once. A second showAd without a new bind finds the flags
        // false and returns to the loading state.
        if (!loadPending || !showPending) {
            if (loadingView != null) {
                loadingView.setVisibility(View.VISIBLE);
            }
            if (mAdView != null) {
                mAdView.setVisibility(View.INVISIBLE);
            }
        } else {
            if (loadingView != null) {
                loadingView.setVisibility(View.GONE);
            }
            if (mAdView != null) {
                mAdView.setVisibility(View.VISIBLE);
            }
            loadPending = false;
            showPending = false;
            if (eventListener != null) {
                eventListener.onAdShown(view, adData);
            }
        }
    }

    @Override
    public void recycle() {
        super.recycle();
    }
}
