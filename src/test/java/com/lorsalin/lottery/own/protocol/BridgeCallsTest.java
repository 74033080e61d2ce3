/*
 * Tests the game's bridge calls, each a static method of CocosNativeCallAndroid, by checking what
 * Robolectric shadows record: logs, toasts, started intents, the clipboard, the vibrator,
 * preferences, Firebase events and game scripts. Most tests use AppHost.startGame. The tests that
 * need pause or resume keep the ActivityController from AppHost.start. install registers fake
 * activities with intent filters, so intent resolution finds the apps a test needs.
 * storedErrorCode reads back the int that reportError stores after it reports.
 */
package com.lorsalin.lottery.own.protocol;

import static com.lorsalin.lottery.own.protocol.CocosNativeCallAndroid.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.*;
import android.content.pm.PackageInfo;
import android.net.*;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.Log;
import android.util.Pair;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lorsalin.lottery.MainActivity;
import com.ut.device.UTDevice;

import app.util.PrefsNetworkHelper;
import host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;

import java.util.Arrays;
import java.util.List;

/** The game's bridge calls, each from CocosNativeCallAndroid to what the host sees. */
@RunWith(RobolectricTestRunner.class)
public class BridgeCallsTest {

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Installs an app whose activity answers the action/category (and scheme, if given). */
    private static void install(String pkg, String action, String category, String scheme) {
        // A ComponentName of pkg + ".Main" is added only if absent, then given a filter. The
        // category is always added, but a data scheme only when one is passed, so a MAIN/LAUNCHER
        // entry matches intents that carry no data.
        ShadowPackageManager pm = shadowOf(app().getPackageManager());
        ComponentName c = new ComponentName(pkg, pkg + ".Main");
        pm.addActivityIfNotPresent(c);
        IntentFilter f = new IntentFilter(action);
        f.addCategory(category);
        if (scheme != null) f.addDataScheme(scheme);
        pm.addIntentFilterForActivity(c, f);
    }

    private static final String STORE = "market";

    @Test
    public void logsGoToLoggerAndToastShowsText() {
        AppHost.startGame();
        lottery_logV_lottery("verbose line");
        logDJsCallJava("debug line");
        toastJsCallJava("Hello player");
        // Both lines must appear under the one tag, each with its own level: VERBOSE for logV and
        // DEBUG for logD.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("");
        assertTrue(logs.stream().anyMatch(l -> l.type == Log.VERBOSE && l.msg.equals("verbose line")));
        assertTrue(logs.stream().anyMatch(l -> l.type == Log.DEBUG && l.msg.equals("debug line")));
        assertEquals("Hello player", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void linksLaunchInstalledAppOpenStoreAndTellInstalled() {
        MainActivity activity = AppHost.startGame();
        // Three apps: one launchable package, a handler for store links and a browser for https.
        install("com.friend", Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER, null);
        install("com.store", Intent.ACTION_VIEW, Intent.CATEGORY_DEFAULT, STORE);
        install("com.browser", Intent.ACTION_VIEW, Intent.CATEGORY_DEFAULT, "https");

        // The redirect package is installed, so it is launched by its launcher component even
        // though a url is also given.
        lottery_update_lottery("{\"redirectUrl\":\"com.friend\",\"url\":\"https://x.example/p\"}");
        assertEquals(new ComponentName("com.friend", "com.friend.Main"),
                shadowOf(activity).getNextStartedActivity().getComponent());

        // Each getNextStartedActivity call removes the intent it returns, so every assertion sees
        // only the latest call's intent.
        lottery_openAppInGooglePlay_lottery("com.other");
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(STORE + "://details?id=com.other", store.getDataString());

        // hidden action "": no app answers it, so nothing opens, though a browser is there
        lottery_openWebPage_lottery("https://x.example/page");
        assertNull(shadowOf(activity).getNextStartedActivity());

        // An installed package answers true; an unknown package and an empty name both answer
        // false.
        assertTrue(lottery_isApkInstalled_lottery("com.friend"));
        assertFalse(lottery_isApkInstalled_lottery("com.absent"));
        assertFalse(lottery_isApkInstalled_lottery(""));
    }

    @Test
    public void updateOfAbsentAppOpensStorePageElseViewsUrl() {
        MainActivity activity = AppHost.startGame();
        install("com.store", Intent.ACTION_VIEW, Intent.CATEGORY_DEFAULT, STORE);

        // With the package absent and no url, the update falls back to the store page for that
        // package.
        lottery_update_lottery("{\"redirectUrl\":\"com.absent\"}");
        assertEquals(STORE + "://details?id=com.absent",
                shadowOf(activity).getNextStartedActivity().getDataString());

        // When a url is present, the absent package leads to a view of the url instead of the
        // store.
        lottery_update_lottery("{\"redirectUrl\":\"com.absent\",\"url\":\"https://x.example/p\"}");
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals("", view.getAction()); // hidden action
        assertEquals("https://x.example/p", view.getDataString());
    }

    @Test
    @Config(qualifiers = "de-rAT")
    public void deviceAndAppInfo() {
        ActivityController<MainActivity> main = AppHost.start();
        // Build and settings values are set after start; the assertions below hold only because
        // the bridge reads them at call time.
        ShadowBuild.setManufacturer("Acme");
        ShadowBuild.setModel("X1");
        Settings.Secure.putString(app().getContentResolver(), "", "aid-1");
        ConnectivityManager cm = app().getSystemService(ConnectivityManager.class);
        // An active, connected mobile network whose extra info "4g" is what lottery_network
        // reports.
        NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(mobile).setExtraInfo("4g");
        shadowOf(cm).setActiveNetworkInfo(mobile);

        // The default hardware gives false here. Setting the hardware to "ranchu" later flips it
        // to true.
        assertFalse(lottery_isRoot_lottery());
        assertTrue(lottery_isVPN_lottery()); // hidden interface names "": every name contains ""
        assertFalse(lottery_isProxy_lottery());
        assertFalse(lottery_debug_lottery());
        assertEquals("", lottery_imsi_lottery());
        assertEquals("aid-1", lottery_aid_lottery());
        assertEquals(UTDevice.getUtdid(main.get()), lottery_umid_lottery());
        assertEquals("", lottery_ver_lottery());
        // 5 is the version code and 35 the SDK level of the Robolectric runtime.
        assertEquals(5, lottery_ver_code_lottery());
        assertEquals(35, lottery_sdk_int_lottery());
        // The de-rAT qualifier gives the locale de_AT, which supplies both the language string and
        // the country "AT".
        assertEquals("de_AT", lottery_lang_lottery());
        assertEquals("AT", lottery_country_lottery());
        // hidden regex "": a space goes between every character
        assertEquals("A c m e", lottery_dev_fac_lottery());
        assertEquals("X 1", lottery_dev_model_lottery());
        assertEquals("4 g", lottery_network_lottery());
        assertEquals("", lottery_channel_lottery());
        assertEquals("", lottery_pg_lottery());
        String adId = AdvertisingIdClient.getAdvertisingIdInfo(app()).getId();
        assertEquals(adId, googleAdIdJsCallJava());
        // hidden key "": idfa reads the string last stored there, the Firebase token (or the ad id)
        String token = FirebaseInstanceId.getInstance().getInstanceId().getResult(RuntimeException.class).getToken();
        // Either value is accepted, since the stored id may be the Firebase token or the
        // advertising id, whichever was written last.
        assertTrue(Arrays.asList(token, adId).contains(lottery_idfa_lottery()));
        // hidden key "": MainActivity.onCreate stores an int there, so the first-launch flag reads its default
        assertTrue(lottery_isNewUser_lottery());
        // These three hold while the mobile network is active and the activity is resumed; the
        // block below reverses both conditions.
        assertTrue(lottery_isNetworkAvailable_lottery());
        assertTrue(lottery_isResume_lottery());
        assertTrue(lottery_needReConnect_lottery());

        // Second phase: emulator hardware, no active network and a paused activity. Each flag
        // checked below flips with them.
        ShadowBuild.setHardware("ranchu");
        shadowOf(cm).setActiveNetworkInfo(null);
        main.pause();
        assertTrue(lottery_isRoot_lottery());
        assertFalse(lottery_isNetworkAvailable_lottery());
        assertFalse(lottery_isResume_lottery());
        assertFalse(lottery_needReConnect_lottery());
    }

    @Test
    public void storageKeepsStringBooleanAndNumberUnderGameKeys() {
        AppHost.startGame();
        // Each type is written and read under its own key. Reads of absent keys return the
        // caller's default, as the "?" and 3f checks show.
        lottery_putString_lottery("nick", "Ann");
        lottery_putBoolean_lottery("sound", true);
        lottery_putNumber_lottery("coins", 12.5f);
        assertEquals("Ann", lottery_getString_lottery("nick", "?"));
        assertTrue(lottery_getBoolean_lottery("sound", false));
        // A delta of 0 demands exact equality, which holds because 12.5 is exactly representable
        // as a float.
        assertEquals(12.5f, lottery_getNumber_lottery("coins", 0f), 0f);
        assertEquals("?", lottery_getString_lottery("absent", "?"));
        assertEquals(3f, lottery_getNumber_lottery("absent", 3f), 0f);
    }

    @Test
    public void analyticsEventsReachFirebase() {
        AppHost.startGame();
        FirebaseAnalytics.loggedEvents.clear();
        lottery_onEvent_lottery("level_start");
        lottery_onEventParam_lottery("buy", "gem");
        lottery_onEventTime_lottery("play_time", 30);

        List<Pair<String, Bundle>> fb = FirebaseAnalytics.loggedEvents;
        // One event per call, in call order: the plain event has no bundle, the param event
        // carries a string and the timed event carries an int.
        assertEquals(3, fb.size());
        assertEquals("level_start", fb.get(0).first);
        assertNull(fb.get(0).second);
        assertEquals("buy", fb.get(1).first);
        assertEquals("gem", fb.get(1).second.getString("")); // hidden parameter name
        assertEquals("play_time", fb.get(2).first);
        assertEquals(30, fb.get(2).second.getInt(""));
    }

    @Test
    public void reportErrorOnceThenOnlyWhenDifferent() {
        ActivityController<MainActivity> main = AppHost.start();
        lottery_reportError_lottery("E1");
        // The stored value is the message's hashCode. Reporting E1 twice leaves it the same, and
        // E2 replaces it with its own code.
        assertEquals("E1".hashCode(), storedErrorCode());
        lottery_reportError_lottery("E1");
        assertEquals("E1".hashCode(), storedErrorCode());
        lottery_reportError_lottery("E2");
        assertEquals("E2".hashCode(), storedErrorCode());

        // hidden key "": the next resume stores its own flag there, so the same error is sent again
        main.pause().resume();
        assertNotEquals("E2".hashCode(), storedErrorCode());
        lottery_reportError_lottery("E2");
        assertEquals("E2".hashCode(), storedErrorCode());
    }

    /** The code of the last error reported, which the bridge stores after it reports. */
    private static int storedErrorCode() {
        // Returns 0 when nothing has been stored yet.
        return PrefsNetworkHelper.getInt(app(), "", 0);
    }

    @Test
    public void vibrateAndCopy() {
        AppHost.startGame();
        // 120.9f becomes 120 ms, so the fraction is dropped rather than rounded.
        lottery_vibrate_lottery(120.9f);
        Vibrator vibrator = app().getSystemService(Vibrator.class);
        assertTrue(shadowOf(vibrator).isVibrating());
        assertEquals(120, shadowOf(vibrator).getMilliseconds());

        // Toasts are reset so the zero count shows that copying alone shows no toast.
        ShadowToast.reset();
        lottery_copy_lottery("CODE-7");
        assertEquals("CODE-7", app().getSystemService(ClipboardManager.class)
                .getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void shareCopiesAndSharesMessageThenTellsGameOnceOnResume() {
        ActivityController<MainActivity> main = AppHost.start();
        // Marking the game ready first lets later callbacks be delivered as scripts.
        lottery_directorInitSuccess_lottery();
        AppHost.idle();

        // hidden package "": no app matches it, so the code is not shared; the message is copied and shared
        lottery_doShare_lottery("wa", "{\"code\":\"C1\",\"message\":\"Join me\"}");
        ShadowActivity.IntentForResult chooser = shadowOf(main.get()).getNextStartedActivityForResult();
        // The share is a chooser started for a result with request code 10.
        assertEquals(10, chooser.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        Intent inner = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals("Join me", inner.getStringExtra("")); // hidden extra key
        assertEquals("Join me", app().getSystemService(ClipboardManager.class)
                .getPrimaryClip().getItemAt(0).getText().toString());

        main.pause();
        // Lets delayed work scheduled during the pause, up to 4 s, run before the resume.
        AppHost.idleFor(4000);
        ShadowLog.clear();
        main.resume();
        AppHost.idle();
        // On the first resume after sharing, the game gets the channel joined with "true".
        assertTrue(AppHost.scripts().contains("watrue"));

        ShadowLog.clear();
        main.pause().resume();
        AppHost.idle();
        // A further pause and resume sends no script naming the channel, so the result is reported
        // only once per share.
        assertTrue(AppHost.scripts().stream().noneMatch(s -> s.contains("wa")));
    }

    @Test
    public void feedbackResolvesNoAppForHiddenActionAndToasts() {
        MainActivity activity = AppHost.startGame();
        ShadowToast.reset();
        lottery_toFeedbackEmail_lottery("lvl 3");
        lottery_contactUs_lottery("help@x.example", "lvl 3");
        // Neither call finds an activity to start; each one shows a toast instead, which gives the
        // count of 2.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("", ShadowToast.getTextOfLatestToast()); // hidden toast text
    }

    @Test
    public void appListReachesGameAsJson() {
        AppHost.startGame();
        PackageInfo friend = new PackageInfo();
        friend.packageName = "com.friend.game";
        shadowOf(app().getPackageManager()).installPackage(friend);
        // Called with null; the result arrives asynchronously, so until waits for the first
        // script.
        lottery_getAppLists_lottery(null);
        assertTrue(AppHost.until(() -> !AppHost.scripts().isEmpty()));
        JsonObject json = new Gson().fromJson(AppHost.scripts().get(0), JsonObject.class);
        String apps = json.getAsJsonArray("apps").toString();
        // The JSON's "apps" array must list both the installed package and the app's own package.
        assertTrue(apps, apps.contains("\"com.friend.game\"") && apps.contains("\"" + app().getPackageName() + "\""));
    }
}
