/*
 * Adapts a banner from the mediation AdManager to the AdAdapter contract. loadBanner creates a
 * BannerView for GameConfig.activity, registers a listener that posts load, failure and click
 * results to mainHandler, and asks AdManager to load the view. bindAdHolder inserts that view into
 * the holder's container, and recycle hands it to AdManager.destroyBanner.
 */
package app.ads.banner;

import ads.AdAdapter;
import ads.AdHolder;
import ads.AdRequestParams;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import mediation.AdManager;
import mediation.AdUnitKind;
import mediation.BannerView;

import com.lorsalin.lottery.game.GameConfig;
import mediation.BannerEventListener;
import mediation.AdErrorInfo;
import app.ads.BannerAds;
import strings.StringDecoder;
import app.util.Logger;

import java.util.Map;

public class ManagedBannerAdapter extends AdAdapter {

    /**
     * A Handler built without a Looper argument binds to the thread that first initialises this
     * class and throws if that thread has none. Every posted result runs on that thread.
     */
    public static final Handler mainHandler = new Handler();

    static final String[] errorMessages = {
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, "")
    };

    /**
     * Codes 0 to 3 index the table, and any other code, such as -1 or 4, gets the fallback string.
     */
    static String getErrorString(int error) {
        if (error >= 0 && error < errorMessages.length) {
            return errorMessages[error];
        }
        return StringDecoder.decode(new byte[]{}, "");
    }

    public void onHolderReady(BannerHolder holder) {
    }

    @Override
    public void renderHolder(AdHolder adHolder) {
        this.bindAdHolder((BannerHolder) adHolder);
    }

    @Override
    public void bindHolder(AdHolder adHolder) {
        this.onHolderReady((BannerHolder) adHolder);
    }

    private BannerView bannerView;

    public ManagedBannerAdapter(Context context, String adPlacement) {
        super(context, adPlacement);
    }

    @Override
    public String getName() {
        return StringDecoder.decode(new byte[]{}, "");
    }

    @Override
    protected Map<String, String> getConfigMap() {
        // Ad unit ids come from BannerAds.managedUnitIds rather than from AdConfigLoader like the
        // other banner adapters.
        return BannerAds.managedUnitIds;
    }


    @Override
    public void loadBanner(AdRequestParams adRequestParams) {
        super.loadBanner(adRequestParams);
        // The banner is created against GameConfig.activity, not against the context given to the
        // constructor.
        bannerView = AdManager.createBanner(GameConfig.activity, AdUnitKind.BANNER);
        bannerView.setBannerListener(new BannerEventListener() {
            @Override
            public void onBannerLoaded() {
                // Posting runs notifyLoaded on mainHandler's thread, whatever thread delivers the
                // callback.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyLoaded();
                    }
                });
            }

            @Override
            public void onBannerLoadFailed(final AdErrorInfo error) {
                // The raw message is logged at once, while notifyFailed gets the mapped text on
                // the handler thread; final lets the Runnable capture error.
                Logger.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + error.getErrorMessage());

                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyFailed(error.getErrorCode(), getErrorString(error.getErrorCode()));
                    }
                });
            }

            @Override
            public void onBannerClicked() {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyOpened(null);
                    }
                });
            }

            @Override
            public void onScreenPresented() {
            }

            @Override
            public void onScreenDismissed() {
            }

            @Override
            public void onLeftApplication() {
            }
        });
        AdManager.loadBanner(bannerView);
    }


    public void bindAdHolder(BannerHolder adHolder) {
        // Does nothing before loadBanner or after recycle, since bannerView is null in both cases.
        if (bannerView != null) {
            adHolder.loadPending = true;
            adHolder.showPending = true;

            if (adHolder.loadingView != null) {
                adHolder.loadingView.setVisibility(View.GONE);
            }
            if (adHolder.bannerContainer != null) {
                adHolder.bannerContainer.setVisibility(View.VISIBLE);
            }

            // Clearing the container and detaching the BannerView from any old parent lets addView
            // succeed, because Android rejects a child that already has a parent. showAd then
            // reveals the banner since both flags were set.
            if (adHolder.bannerContainer != null) {
                if (adHolder.bannerContainer.getChildCount() > 0) {
                    adHolder.bannerContainer.removeAllViews();
                }
                if (bannerView.getParent() != null) {
                    ((ViewGroup) bannerView.getParent()).removeView(bannerView);
                }
                adHolder.bannerContainer.addView(bannerView);
            }
            adHolder.showAd();
        }
    }

    @Override
    public void recycle() {
        super.recycle();
        if (bannerView != null) {
            AdManager.destroyBanner(bannerView);
            // Clearing the field stops a later bind from attaching a destroyed view and stops a
            // second recycle from destroying it again.
            bannerView = null;
        }
    }
}
