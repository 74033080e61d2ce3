// Stand-in for the mediation SDK's static AdManager: placeholder interstitials, rewarded videos, banners and
// an offerwall that always fill (rewarded fill can be switched off for tests) and report every event on the
// main looper; no network; not the real SDK.
package mediation;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

public class AdManager {

    public enum AdType {
        OFFERWALL, INTERSTITIAL, REWARDED_VIDEO, BANNER
    }

    private static final Set<AdType> initializedTypes = EnumSet.noneOf(AdType.class);
    private static String userId;

    private static InterstitialListener interstitialListener;
    private static boolean interstitialReady;

    private static RewardedListener rewardedListener;
    private static boolean rewardedFill = true;

    private static OfferwallListener offerwallListener;
    private static boolean offerwallAvailable;

    private AdManager() {
    }

    private static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    // Lifecycle

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void init(Activity activity, boolean flag) {
    }

    public static void init(Activity activity, String appKey, AdType type) {
        initializedTypes.add(type);
        if (type == AdType.REWARDED_VIDEO) {
            postRewardedAvailability(rewardedListener);
        }
    }

    public static void start(Activity activity, String appKey, AdType type) {
        initializedTypes.add(type);
        if (type == AdType.OFFERWALL) {
            offerwallAvailable = true;
            postOfferwallAvailability(offerwallListener);
        }
    }

    // For tests: the ad types handed to init and start.
    public static Set<AdType> getInitializedAdTypes() {
        return Collections.unmodifiableSet(initializedTypes);
    }

    public static void setUserId(String id) {
        userId = id;
    }

    // For tests: the id last handed to setUserId.
    public static String getUserId() {
        return userId;
    }

    // Interstitial

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void loadInterstitial() {
        final InterstitialListener listener = interstitialListener;
        post(() -> {
            interstitialReady = true;
            if (listener != null) {
                listener.onInterstitialLoaded();
            }
        });
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    public static void showInterstitial(String placement) {
        final InterstitialListener listener = interstitialListener;
        if (!interstitialReady) {
            if (listener != null) {
                post(() -> listener.onInterstitialShowFailed(new AdErrorInfo(1, "no interstitial loaded")));
            }
            return;
        }
        interstitialReady = false;
        if (listener != null) {
            post(() -> listener.onInterstitialShown());
            post(() -> listener.onInterstitialShowSucceeded());
            post(() -> listener.onInterstitialClosed());
        }
    }

    // Rewarded video

    // For tests: false makes rewarded video unavailable; true (the default) fills it again.
    public static void setRewardedFill(boolean fill) {
        rewardedFill = fill;
        postRewardedAvailability(rewardedListener);
    }

    public static void setRewardedListener(RewardedListener listener) {
        rewardedListener = listener;
        postRewardedAvailability(listener);
    }

    public static boolean isRewardedAvailable() {
        return rewardedFill && initializedTypes.contains(AdType.REWARDED_VIDEO);
    }

    public static void showRewarded(String placement) {
        final RewardedListener listener = rewardedListener;
        if (listener == null) {
            return;
        }
        if (!isRewardedAvailable()) {
            post(() -> listener.onError(new AdErrorInfo(1, "no rewarded video available")));
            return;
        }
        post(() -> listener.onRewardedVideoAdOpened());
        post(() -> listener.onAdStarted());
        post(() -> listener.onAdEnded());
        post(() -> listener.onRewarded(new AdPlacement()));
        post(() -> listener.onRewardedVideoAdClosed());
        postRewardedAvailability(listener);
    }

    private static void postRewardedAvailability(final RewardedListener listener) {
        if (listener == null) {
            return;
        }
        final boolean available = isRewardedAvailable();
        post(() -> listener.onAvailabilityChanged(available));
    }

    // Banner

    public static BannerView createBanner(Activity activity, AdUnitKind kind) {
        return new BannerView(activity);
    }

    public static void loadBanner(BannerView view) {
        final BannerEventListener listener = view.bannerListener;
        if (listener != null) {
            post(() -> listener.onBannerLoaded());
        }
    }

    public static void destroyBanner(BannerView view) {
        view.bannerListener = null;
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    // Offerwall

    public static void setOfferwallListener(OfferwallListener listener) {
        offerwallListener = listener;
        if (offerwallAvailable) {
            postOfferwallAvailability(listener);
        }
    }

    public static boolean isOfferwallAvailable() {
        return offerwallAvailable;
    }

    public static void show() {
        final OfferwallListener listener = offerwallListener;
        if (listener == null) {
            return;
        }
        if (!offerwallAvailable) {
            post(() -> listener.onOfferwallShowFailed(new AdErrorInfo(1, "offerwall not available")));
            return;
        }
        post(() -> listener.onOfferwallClosed());
    }

    private static void postOfferwallAvailability(final OfferwallListener listener) {
        if (listener == null) {
            return;
        }
        post(() -> listener.onAvailabilityChanged(true));
    }
}
