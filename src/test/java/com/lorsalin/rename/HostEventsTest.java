/*
 * Tests host events that bypass the bridge: push messages handled by the messaging service,
 * notification tap and dismiss broadcasts, the install referrer, package-added and network
 * broadcasts, the Firebase token and the activity life cycle. Each test calls a receiver or
 * service directly, or sends a broadcast, then checks notifications, started activities,
 * preferences, Firebase events and game scripts. eventValues reduces every logged event to its one
 * parameter value, using "no parameters" for events without a bundle.
 */
package com.lorsalin.rename;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.lorsalin.lottery.App;
import com.lorsalin.lottery.MainActivity;
import com.lorsalin.lottery.own.protocol.CocosNativeCallAndroid;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.main.AppModule;
import app.state.AppState;
import app.util.PrefsNetworkHelper;
import host.AppHost;

/** Host events that reach the app outside the bridge: push, notification taps, referrer, broadcasts, life cycle. */
@RunWith(RobolectricTestRunner.class)
public class HostEventsTest {

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** What each analytics event since the last clear carries under the hidden parameter name "". */
    private static List<Object> eventValues() {
        List<Object> values = new ArrayList<>();
        for (Pair<String, Bundle> event : FirebaseAnalytics.loggedEvents)
            values.add(event.second == null ? "no parameters" : event.second.get(""));
        return values;
    }

    @Test
    public void pushMessagePostsLocalizedNotificationWithTapAndDismissBroadcasts() {
        Locale locale = Locale.getDefault();
        // The title is keyed by both the full lowercased locale and the language, and the full
        // locale wins. The text is keyed only by the language, so it falls back to that. For
        // en_US, "en_us" picks "Big win" and "en" picks the text.
        String full = locale.toString().toLowerCase(), lang = locale.getLanguage();
        PrefsNetworkHelper.saveBoolean(app(), "", true); // notifications on (hidden key "")
        Map<String, String> data = new LinkedHashMap<>();
        data.put("type", "promo");
        data.put("params", "{\"" + full + "\":\"Big win\",\"" + lang + "\":\"x\",\"\":\"y\"}");
        data.put("extras", "{\"" + lang + "\":\"Spin today, win more\",\"\":\"y\"}");
        FirebaseAnalytics.loggedEvents.clear();

        LotteryFirebaseMessagingService service =
                Robolectric.buildService(LotteryFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage(data));

        assertTrue(eventValues().contains("promo"));
        // The notification id is the message type's hashCode, so a second message of the same type
        // would replace this one.
        Notification n = shadowOf(app().getSystemService(NotificationManager.class)).getNotification("promo".hashCode());
        assertEquals("Big win", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Spin today, win more", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        Intent dismiss = shadowOf(n.deleteIntent).getSavedIntent();
        // The tap goes to the app's broadcast receiver rather than straight to an activity.
        assertTrue(shadowOf(n.contentIntent).isBroadcast());
        assertEquals(LotteryFireBaseNotifBroadcast.class.getName(), tap.getComponent().getClassName());
        assertEquals(LotteryFireBaseNotifBroadcast.class.getName(), dismiss.getComponent().getClassName());
        // both extras of the tap share the hidden key "": the type replaces code 10
        assertEquals("promo", tap.getStringExtra(""));
        // The dismiss intent carries code 11.
        assertEquals(11, dismiss.getIntExtra("", -1));
    }

    @Test
    public void notificationTapOpensMainActivityAndDismissIsOnlyLogged() {
        ShadowLog.clear();
        FirebaseAnalytics.loggedEvents.clear();
        // Code 11 (dismiss) starts nothing and logs no analytics event; it is only written to the
        // log.
        new LotteryFireBaseNotifBroadcast().onReceive(app(), new Intent().putExtra("", 11));
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertTrue(AppHost.messages("App").contains(""));
        assertTrue(eventValues().isEmpty());

        // Code 10 (tap) starts MainActivity with exactly these three flags and logs an event whose
        // bundle has no value.
        new LotteryFireBaseNotifBroadcast().onReceive(app(), new Intent().putExtra("", 10));
        Intent started = shadowOf(app()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED;
        assertEquals(flags, started.getFlags());
        assertTrue(eventValues().contains(null));
    }

    @Test
    public void installReferrerIsReportedStoredCutAndHandedToGame() {
        AppHost.startGame();
        // The campaign is padded past 1100 characters so that the stored copy shows the cut.
        StringBuilder campaign = new StringBuilder("?=spring&pad=");
        while (campaign.length() < 1100)
            campaign.append('x');
        FirebaseAnalytics.loggedEvents.clear();

        new LotteryGPAnalyticsReceiver().onReceive(app(), new Intent().putExtra("", campaign.toString()));
        AppHost.idle();

        assertTrue(eventValues().contains("spring"));
        // Only the first 1024 characters are stored.
        assertEquals(campaign.substring(0, 1024), PrefsNetworkHelper.getString(app(), "", null));
        assertEquals(List.of(""), AppHost.scripts());
    }

    @Test
    public void packageAddedBroadcastHandsPackageNameToGame() {
        AppHost.startGame();
        // the filter's scheme is the hidden "": a scheme-less uri matches; the receiver drops 8 chars ("package:")
        app().sendBroadcast(new Intent("", Uri.parse("package/com.example.game")));
        AppHost.idle();
        // "package/com.example.game" has "package/" as its first 8 characters, so dropping them
        // leaves the name the game receives.
        assertEquals(List.of("com.example.game"), AppHost.scripts());
    }

    @Test
    public void networkBroadcastSetsStateAndTellsGame() {
        AppHost.startGame();
        BroadcastReceiver receiver = AppModule.getInstance().networkReceiver;
        // No active network, and the state deliberately left true, so the receiver must change it
        // to make the checks pass.
        shadowOf(app().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        AppState.isNetworkAvailable = true;

        receiver.onReceive(AppModule.INSTANCE, new Intent(""));
        AppHost.idle();

        assertFalse(AppState.isNetworkAvailable);
        // The game is told the new state as the single script "false".
        assertEquals(List.of("false"), AppHost.scripts());
    }

    @Test
    public void firebaseTokenIsStoredAndHandedToGame() {
        AppHost.start();
        String token = FirebaseInstanceId.getInstance().getInstanceId().getResult(RuntimeException.class).getToken();
        // The token is stored in preferences and the bridge returns the same string.
        assertEquals(token, PrefsNetworkHelper.getString(App.instance, "", ""));
        assertEquals(token, CocosNativeCallAndroid.lottery_getFirebaseToken_lottery());
    }

    @Test
    public void lifeCycleReachesGameOnceReadyAndMaskIsRemoved() {
        ActivityController<MainActivity> controller = AppHost.start();
        MainActivity activity = controller.get();
        View mask = AppModule.getInstance().maskView;
        // With the game marked not ready, a pause and resume send no scripts and leave the mask
        // attached to the root view.
        AppState.cocosReady = false;
        ShadowLog.clear();
        FirebaseAnalytics.loggedEvents.clear();
        controller.pause().resume();
        AppHost.idle();
        assertTrue(AppHost.scripts().isEmpty());
        assertSame(activity.getRootView(), mask.getParent());

        // Director init sets the ready flag, logs an event with an int value and starts the mask's
        // 700 ms fade. Waiting 1000 ms lets the fade finish and the mask be detached.
        CocosNativeCallAndroid.lottery_directorInitSuccess_lottery();
        assertTrue(AppState.cocosReady);
        assertTrue(eventValues().stream().anyMatch(v -> v instanceof Integer));
        AppHost.idleFor(1000); // the 700 ms animator (its property name is the hidden "")
        assertNull(mask.getParent());

        ShadowLog.clear();
        // Once ready, each life-cycle step sends one script: the pause, the resume and the back
        // press give three in total.
        controller.pause();
        AppHost.idle();
        assertEquals(1, AppHost.scripts().size());
        controller.resume();
        AppHost.idle();
        assertEquals(2, AppHost.scripts().size());
        activity.onBackPressed();
        AppHost.idle();
        assertEquals(List.of("", "", ""), AppHost.scripts());
    }
}
