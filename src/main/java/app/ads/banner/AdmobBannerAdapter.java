/*
 * Wraps the com.google.android.gms.ads AdView as a banner adapter. loadBanner must come first: it
 * builds a new AdView from bannerSize and adUnitId, wires the view's listener to the base notify
 * methods and starts the request. renderHolder then reaches bindAdHolder, which moves that same
 * view into the holder's container and shows it, while recycle destroys it.
 */
package app.ads.banner;

import ads.AdHolder;
import ads.AdRequestParams;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import app.adconfig.AdConfigLoader;
import strings.StringDecoder;

import java.util.Map;

public class AdmobBannerAdapter extends BaseBannerAdapter {

    private static final String errorMessages[] = {
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, "")
    };

    /**
     * Only codes 0 to 3 index the table. Code 2 returns errorMessages[2], while -1 or 4 return the
     * single fallback string, so an unexpected code never throws.
     */
    private static String getErrorString(int error) {
        if (error >= 0 && error < errorMessages.length) {
            return errorMessages[error];
        }
        return StringDecoder.decode(new byte[]{}, "");
    }

    private AdView adView;

    public AdmobBannerAdapter(Context context, String adPlacement) {
        super(context, adPlacement);
        // When isLargeBanner returns true, adUnitId is overwritten with a fixed value; subclasses
        // choose this by overriding isLargeBanner.
        if (isLargeBanner()) {
            this.adUnitId = StringDecoder.decode(new byte[]{}, "");
        }
    }

    @Override
    protected Map<String, String> getConfigMap() {
        return AdConfigLoader.bannerStore.secondaryValues;
    }

    @Override
    public String getName() {
        return StringDecoder.decode(new byte[]{}, "");
    }

    public boolean isLargeBanner() {
        return false;
    }

    @Override
    public void loadBanner(AdRequestParams adRequestParams) {
        super.loadBanner(adRequestParams);

        adView = new AdView(mContext);
        adView.setAdSize(toAdSize(bannerSize));
        adView.setAdUnitId(adUnitId);

        // Load success goes to notifyLoaded, failure to notifyFailed with the code and its mapped
        // text, and open to notifyOpened with null; the other two events only call the superclass.
        AdListener adListener = new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                notifyLoaded();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                notifyFailed(errorCode, getErrorString(errorCode));
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                notifyOpened(null);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }
        };

        adView.setAdListener(adListener);

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        adView.loadAd(adRequest);
    }

    @Override
    public void bindAdHolder(BannerHolder adHolder) {
        // Does nothing until loadBanner has created adView. Both flags are set so that showAd,
        // called last, takes its reveal branch and reports onAdShown.
        if (adView != null) {
            adHolder.loadPending = true;
            adHolder.showPending = true;

            if (adHolder.loadingView != null) {
                adHolder.loadingView.setVisibility(View.GONE);
            }
            if (adHolder.bannerContainer != null) {
                adHolder.bannerContainer.setVisibility(View.VISIBLE);
            }

            // Emptying the container keeps one banner in it. The AdView must also be detached from
            // any old parent, because addView throws IllegalStateException for a child that
            // already has one.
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

    public void onHolderReady(BannerHolder adHolder) {
    }

    @Override
    public void renderHolder(AdHolder adHolder) {
        // Any holder that is not a BannerHolder throws ClassCastException here.
        this.bindAdHolder((BannerHolder) adHolder);
    }

    @Override
    public void bindHolder(AdHolder adHolder) {
        this.onHolderReady((BannerHolder) adHolder);
    }

    @Override
    public void recycle() {
        super.recycle();
        if (adView != null) {
            adView.destroy();
        }
    }

    /**
     * A match on the first StringDecoder constant gives 320x50, a match on the second gives
     * 300x250, and any other value gives 320x50. size must be non-null, since equals is called on
     * it.
     */
    private AdSize toAdSize(String size) {
        AdSize adSize;

        if (size.equals(StringDecoder.decode(new byte[]{}, ""))) {
            adSize = new AdSize(320, 50);
        } else if (size.equals(StringDecoder.decode(new byte[]{}, ""))) {
            adSize = new AdSize(300, 250);
        } else {
            adSize = new AdSize(320, 50);
        }

        return adSize;
    }
}
