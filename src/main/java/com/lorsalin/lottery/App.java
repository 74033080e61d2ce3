/*
 * Application subclass that runs global setup only in the app's main process, which it finds by
 * matching its own pid against the running processes. Setup starts two background threads, one
 * that stores the distribution channel and reports how long the lookup took and one that stores
 * the advertising ID. It then configures Firebase, Umeng analytics and the ad SDKs on the calling
 * thread. Static fields expose the running instance, a shared Gson and version info to the rest of
 * the app.
 */
package com.lorsalin.lottery;

import android.app.ActivityManager;
import android.text.TextUtils;

import androidx.multidex.MultiDexApplication;

import com.ads.AdConfig;
import com.brick.vs.balls.bounce.R;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import app.ads.BannerAds;
import app.ads.InterstitialAds;
import app.util.AdHelper;
import app.util.ChannelUtil;
import app.util.EventTracker;
import app.util.Logger;
import app.util.PrefsNetworkHelper;
import app.util.ShareHelper;

import java.util.HashMap;

import strings.StringDecoder;

public class App extends MultiDexApplication {
    /**
     * Assigned at the top of onCreate, before the process check, so it is set in every process.
     * reportChannel's background thread reads it.
     */
    public static App instance;

    /**
     * One Gson with default settings, shared app-wide through this static field.
     */
    public static Gson gson = new GsonBuilder().create();
    public FirebaseAnalytics firebaseAnalytics = null;

    // Application Info
    public static int VERSION_CODE;
    public static String VERSION_NAME;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The loop below scans running processes for this pid. If none matches, processName stays
        // "" and initialization is skipped.
        int pid = android.os.Process.myPid();
        String processName = "";
        ActivityManager manager = getSystemService(ActivityManager.class);
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (process.pid == pid) {
                processName = process.processName;
                break;
            }
        }
        // Any other process of the app has a name different from the package name and skips all
        // SDK setup, so each SDK starts only once per install.
        if (TextUtils.equals(processName, getPackageName())) {
            initComponents();
        }

    }




    /**
     * Initializes global components.
     */
    private void initComponents() {
        // -- fill channel value
        reportChannel();

        // -- advertising identifier
        fetchAdvertisingId();

        AdConfig.setDebug(false);
        ShareHelper.lastSource = "";

        // -- app info
        instance = this;
        // The version code is a constant here and is not read from the package manager.
        VERSION_CODE = 5;
        VERSION_NAME = StringDecoder.decode(new byte[]{}, "");

        // FirebaseApp is initialized before FirebaseAnalytics.getInstance so that the analytics
        // instance has a default app to attach to.
        FirebaseApp.initializeApp(this);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        initUmeng();

        // -- init sdk
        initSdk();

        // init ad.
        AdHelper.getInstance().init(getApplicationContext());
    }



    /**
     * The current locale string, such as "en_US", becomes the Umeng channel. If resources,
     * configuration or locale are missing, or the string is empty, null is passed instead.
     * Encryption and the scenario type are set only after UMConfigure.init.
     */
    private void initUmeng() {
        String umengChannel = null;
        if (getResources() != null && getResources().getConfiguration() != null && getResources().getConfiguration().locale != null) {
            umengChannel = getResources().getConfiguration().locale.toString();
        }
        if (TextUtils.isEmpty(umengChannel)) {
            umengChannel = null;
        }
        UMConfigure.init(this, StringDecoder.decode(new byte[]{}, ""), umengChannel, UMConfigure.DEVICE_TYPE_PHONE, null);
        UMConfigure.setEncryptEnabled(true);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
    }

    private void initSdk() {
        AudienceNetworkAds.initialize(this);
        // The AdMob app ID comes from a string resource. Both network SDKs are initialized before
        // BannerAds and InterstitialAds.
        MobileAds.initialize(this, getString(R.string.admob_app_id));
        BannerAds.init(this);
        InterstitialAds.init(this);
    }



    private void reportChannel() {
        // The start time is taken before the thread is created, so the reported time covers thread
        // startup plus the channel lookup.
        final long start = System.currentTimeMillis();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String channel = ChannelUtil.getChannel(App.instance);
                    Logger.verbose(StringDecoder.decode(new byte[]{}, ""), channel);
                    // An empty or null channel skips both the stored value and the timing event.
                    if (!TextUtils.isEmpty(channel)) {
                        PrefsNetworkHelper.saveString(App.instance, StringDecoder.decode(new byte[]{}, ""), channel);
                        // For example, a lookup that finishes 120 ms after start reports 120. The
                        // int cast holds any duration under about 24 days.
                        int time = (int) (System.currentTimeMillis() - start);
                        EventTracker.onEventValue(App.instance, StringDecoder.decode(new byte[]{}, ""), new HashMap<String, String>(), time);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();
    }

    /**
     * getAdvertisingIdInfo blocks and may not be called on the main thread, so it runs on its own
     * thread. Any failure leaves nothing stored.
     */
    private void fetchAdvertisingId() {
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(App.this);
                    String id = adInfo.getId();
                    adInfo.isLimitAdTrackingEnabled();
                    PrefsNetworkHelper.saveString(App.this, StringDecoder.decode(new byte[]{}, ""), id);
                } catch (Exception e) {
                }
            }
        };
        thread.start();
    }
}
