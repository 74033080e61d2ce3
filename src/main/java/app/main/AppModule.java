/*
 * Process-wide singleton that hosts the ad, login and network setup for MainActivity and forwards
 * activity lifecycle calls to a HostCallback. start must run first: it stores the activity and
 * callback in static fields that most other methods use. It then adds the mask view, initializes
 * analytics, the rewarded ad, the login helper and the network receiver, records launch events,
 * initializes three mediation ad types and registers a package receiver. resetState tears down the
 * banners and the rewarded ad and builds a new rewarded ad that begins loading at once.
 */
package app.main;

import app.ads.AdStringConstants;
import app.ads.AnalyticsInit;

import app.util.EventTracker;
import app.util.Logger;
import app.util.NetworkHelper;
import app.util.PrefsNetworkHelper;

import app.event.EventHeader;

import app.auth.LoginCallbacks;
import app.auth.SocialLoginManager;

import app.store.StoreCache;

import app.cache.AdCache;

import mediation.AdManager;

import app.host.HostCallback;

import app.state.AppState;

import strings.StringDecoder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.brick.vs.balls.bounce.R;
import com.lorsalin.lottery.MainActivity;
import com.lorsalin.rename.LotteryPackageReceiver;
import com.umeng.analytics.MobclickAgent;

public class AppModule {
    /**
     * Created eagerly at class load; the private constructor keeps this the only instance.
     */
    private static AppModule appModule = new AppModule();
    public RewardVideoAd rewardVideoAd;
    /**
     * Tri-state cache: null means the stored flag has not been read yet in this process.
     */
    private Boolean firstLaunch = null;
    public static MainActivity INSTANCE;
    private RelativeLayout mFrameLayout = null;
    /**
     * Stays null until start; the receiver, onResume, onPause and onBackPressed call it without a
     * null check.
     */
    public static HostCallback hostCallback = null;
    public CommandRouter commandRouter = null;

    public NetworkStateReceiver networkReceiver;
    public BannerAd bottomBanner = null;
    public BannerAd centerBanner = null;
    public SocialLoginManager loginHelper;
    public long startTime = System.currentTimeMillis();

    public View maskView;

    private AppModule() {
    }


    public static AppModule getInstance() {
        return appModule;
    }


    /**
     * Updates AppState.isNetworkAvailable before notifying the host, so the host already sees the
     * new value when networkStatusChanged runs.
     */
    class NetworkStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean isOnline = NetworkHelper.isNetworkAvailable(context);
            System.out.println(StringDecoder.decode(new byte[]{}, "") + isOnline);
            Logger.v(StringDecoder.decode(new byte[]{}, "") + isOnline);
            AppState.isNetworkAvailable = isOnline;
            hostCallback.networkStatusChanged(isOnline);
        }
    }

    public void start(MainActivity activity, HostCallback callback) {
        // Assigned first because initView, trackLaunch and isFirstLaunch all read INSTANCE.
        INSTANCE = activity;

        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        hostCallback = callback;
        // initView runs AnalyticsInit.init, so the global ad listener is in place before initSdk
        // initializes AdManager.
        initView();
        trackLaunch();

        initSdk();

        registerPackageReceiver();

    }

    public void onResume() {
        AppState.isForeground = true;

        MobclickAgent.onResume(INSTANCE);

        // Banners are resumed only when they exist and report themselves active.
        if (bottomBanner != null && bottomBanner.isActive()) {

            bottomBanner.onResume();
        }

        if (centerBanner != null && centerBanner.isActive()) {

            centerBanner.onResume();
        }

        hostCallback.onResume();
        // The host gets afterShare on every resume, right after its own onResume.
        hostCallback.afterShare();
        // One-time event on the first resume ever
        boolean isFirstResume = PrefsNetworkHelper.getBoolean(INSTANCE, StringDecoder.decode(new byte[]{}, ""), true);
        // The flag defaults to true when absent and is stored as false before the event fires, so
        // the event is sent once per install while preferences persist.
        if (isFirstResume) {
            PrefsNetworkHelper.saveBoolean(INSTANCE, StringDecoder.decode(new byte[]{}, ""), false);
            EventTracker.onEvent(INSTANCE, AdStringConstants.firstResume);
        }
    }

    public void onPause() {
        AppState.isForeground = false;
        MobclickAgent.onPause(INSTANCE);

        hostCallback.onPause();
    }


    public void onDestroy() {
        // Guards the case where start never ran, because initView creates networkReceiver.
        if (networkReceiver != null) {
            INSTANCE.unregisterReceiver(networkReceiver);
        }

    }

    public void onBackPressed() {
        hostCallback.onBackPressed();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Login results are forwarded only after initView has created the helper.
        if (loginHelper != null) {
            loginHelper.onActivityResult(requestCode, resultCode, intent);
        }
    }


    private void initView() {
        mFrameLayout = INSTANCE.getRootView();
        startTime = System.currentTimeMillis();
        // Inflated without a parent, so addMaskView supplies its layout params.
        maskView = LayoutInflater.from(INSTANCE).inflate(R.layout.main_mask, null);

        addMaskView();
        AnalyticsInit.init(INSTANCE);

        // Created after AnalyticsInit.init, using the slot key its static block registered.
        rewardVideoAd = new RewardVideoAd(INSTANCE, AnalyticsInit.rewardedSlot);
        loginHelper = new SocialLoginManager(INSTANCE, StringDecoder.decode(new byte[]{}, ""));
        loginHelper.setListener(new LoginCallbacks() {
            @Override
            public void onLoginSuccess(String channelType, String bindToken) {
                Logger.v(StringDecoder.decode(new byte[]{}, ""),
                        (StringDecoder.decode(new byte[]{}, "")) + channelType
                        + (StringDecoder.decode(new byte[]{}, "")) + bindToken);

                // The bind token is sent only when channelType is non-empty; an empty or null type
                // means the host gets nothing.
                if (!TextUtils.isEmpty(channelType)) {
                    EventHeader eventHeader = new EventHeader();
                    eventHeader.setType(channelType);
                    eventHeader.setCategory(bindToken);
                    hostCallback.onLoginBindToken(eventHeader.toString());
                }
            }

            @Override
            public void onLoginFailed(String type, String message) {
                // The failure message is shown as a short toast; type is ignored.
                Toast.makeText(INSTANCE, message, Toast.LENGTH_SHORT).show();
            }
        });
        // Registered on the activity; onDestroy unregisters it through this field.
        networkReceiver = new NetworkStateReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(StringDecoder.decode(new byte[]{}, ""));
        INSTANCE.registerReceiver(networkReceiver, intentFilter);
    }

    public boolean isFirstLaunch() {
        // On a fresh install the first call reads true and stores false at once, so this process
        // keeps returning true while the next process start reads false.
        if (firstLaunch == null) {
            firstLaunch = PrefsNetworkHelper.getBoolean(INSTANCE, StringDecoder.decode(new byte[]{}, ""), true);
            if (firstLaunch) {
                PrefsNetworkHelper.saveBoolean(INSTANCE, StringDecoder.decode(new byte[]{}, ""), false);
            }
            Logger.e(StringDecoder.decode(new byte[]{}, ""), String.valueOf(firstLaunch));
        }
        return firstLaunch;
    }

    private void registerPackageReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        // This receiver is not kept in a field, so onDestroy does not unregister it.
        intentFilter.addAction(StringDecoder.decode(new byte[]{}, ""));
        intentFilter.addDataScheme(StringDecoder.decode(new byte[]{}, ""));
        INSTANCE.registerReceiver(new LotteryPackageReceiver(), intentFilter);
    }

    private void trackLaunch() {

        // The plain launch event is always sent; the first-launch event is sent in addition, not
        // instead.
        if (isFirstLaunch()) {
            EventTracker.onEvent(INSTANCE, AdStringConstants.appLaunchFirst);
        }
        EventTracker.onEvent(INSTANCE, AdStringConstants.appLaunch);


    }

    private void initSdk() {

        // One AdManager init call for each of three ad types, each with its own id.
        AdManager.init(INSTANCE, StringDecoder.decode(new byte[]{}, ""), AdManager.AdType.INTERSTITIAL);
        AdManager.init(INSTANCE, StringDecoder.decode(new byte[]{}, ""), AdManager.AdType.REWARDED_VIDEO);
        AdManager.init(INSTANCE, StringDecoder.decode(new byte[]{}, ""), AdManager.AdType.BANNER);
    }

    private void addMaskView() {
        if (maskView != null) {
            // Fills the root layout in both directions and is centered within it.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            mFrameLayout.addView(maskView, layoutParams);
        }
    }

    public void removeMaskView() {
        // Removes the mask from whatever parent holds it; repeated calls, or calls before it was
        // added, do nothing.
        if (maskView != null && maskView.getParent() != null) {
            ((ViewGroup) maskView.getParent()).removeView(maskView);
        }

    }

    /**
     * Banners are destroyed and set to null, the old rewarded ad is recycled, and a new one is
     * created and starts loading, so rewardVideoAd is non-null afterwards; both caches are then
     * cleared.
     */
    public void resetState() {
        if (bottomBanner != null) {
            bottomBanner.onDestroy();
            bottomBanner = null;
        }
        if (centerBanner != null) {
            centerBanner.onDestroy();
            centerBanner = null;
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.recycle();
            rewardVideoAd = null;
        }
        rewardVideoAd = new RewardVideoAd(INSTANCE, AnalyticsInit.rewardedSlot);
        rewardVideoAd.loadAd(AnalyticsInit.rewardedSlot);
        AdCache.clearAll();
        StoreCache.getInstance().removeAll();
    }

    public void initCommandRouter() {
        // commandRouter stays null until this is called.
        commandRouter = new CommandRouter(INSTANCE);
    }

}
