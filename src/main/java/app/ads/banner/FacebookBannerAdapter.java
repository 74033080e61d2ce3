/*
 * Wraps the com.facebook.ads AdView as a banner adapter. loadBanner builds the view from mContext,
 * adUnitId and a size chosen from bannerSize, then forwards its error, load and click callbacks to
 * the base notify methods with log lines and starts the request. bindAdHolder later runs the base
 * rendering, then moves that view into the holder's container and shows it.
 */
package app.ads.banner;

import ads.AdHolder;
import ads.AdRequestParams;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import app.adconfig.AdConfigLoader;
import app.util.Logger;
import strings.StringDecoder;

import java.util.Map;

public class FacebookBannerAdapter extends BaseBannerAdapter {

    /**
     * Log tag used by every Logger.v call in this adapter.
     */
    private String TAG = StringDecoder.decode(new byte[]{}, "");

    @Override
    protected Map<String, String> getConfigMap() {
        return AdConfigLoader.bannerStore.primaryValues;
    }

    @Override
    public String getName() {
        return StringDecoder.decode(new byte[]{}, "");
    }

    @Override
    public void renderHolder(AdHolder holder) {
        this.bindAdHolder((BannerHolder) holder);
    }

    @Override
    public void bindHolder(AdHolder holder) {
        this.onHolderReady((BannerHolder) holder);
    }

    public void onHolderReady(BannerHolder holder) {
    }

    private AdView adView;

    @Override
    public void recycle() {
        super.recycle();

        if (adView != null) {
            adView.destroy();
        }
    }

    public FacebookBannerAdapter(Context context, String adPlacement) {
        super(context, adPlacement);
    }

    /**
     * Makes the same choice as the Admob adapter with this library's constants: the first
     * StringDecoder match gives BANNER_HEIGHT_50, the second gives RECTANGLE_HEIGHT_250, and
     * anything else gives BANNER_HEIGHT_50. size must be non-null.
     */
    private AdSize toAdSize(String size) {
        AdSize adSize;

        if (size.equals(StringDecoder.decode(new byte[]{}, ""))) {
            adSize = AdSize.BANNER_HEIGHT_50;
        } else if (size.equals(StringDecoder.decode(new byte[]{}, ""))) {
            adSize = AdSize.RECTANGLE_HEIGHT_250;
        } else {
            adSize = AdSize.BANNER_HEIGHT_50;
        }
        return adSize;
    }

    @Override
    public void loadBanner(AdRequestParams adRequestParams) {
        super.loadBanner(adRequestParams);

        adView = new AdView(mContext, adUnitId, toAdSize(bannerSize));
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Logger.v(TAG, StringDecoder.decode(new byte[]{}, "") + adError.getErrorMessage());
                // The library's own error code and message are passed through unchanged, unlike
                // the Admob adapter's table lookup.
                notifyFailed(adError.getErrorCode(), adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Logger.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                notifyLoaded();
            }

            @Override
            public void onAdClicked(Ad ad) {
                Logger.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                notifyClicked();
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Logger.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            }
        });

        // An exception from loadAd is only logged, so loadBanner still returns normally.
        try {
            adView.loadAd();
        } catch (Exception e) {
            Logger.v(TAG, StringDecoder.decode(new byte[]{}, "") + e.getMessage());
        }

        Logger.v(TAG, StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public void bindAdHolder(BannerHolder adHolder) {
        // Unlike the Admob adapter, this runs the base rendering first, and that rendering still
        // runs when adView is null.
        super.bindAdHolder(adHolder);

        if (adView != null) {
            adHolder.loadPending = true;
            adHolder.showPending = true;

            if (adHolder.loadingView != null) {
                adHolder.loadingView.setVisibility(View.GONE);
            }
            if (adHolder.bannerContainer != null) {
                adHolder.bannerContainer.setVisibility(View.VISIBLE);
            }

            // The container is cleared and the view detached from any old parent, because addView
            // throws IllegalStateException for a child that already has one. With both flags set,
            // showAd then reveals the banner.
            if (adHolder.bannerContainer != null) {
                if (adHolder.bannerContainer.getChildCount() > 0) {
                    adHolder.bannerContainer.removeAllViews();
                }
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                adHolder.bannerContainer.addView(adView);
            }
            adHolder.showAd();
        }
    }
}
