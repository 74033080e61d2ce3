/*
 * Turns incoming Firebase data messages into system notifications. onMessageReceived turns the
 * data map into text, parses it with Gson into an AdPlacementConfig and records a push event. It
 * then shows a notification unless the type equals a reserved tag or a stored boolean preference
 * (default true) is false. showNotification builds the notification with localized title and text,
 * plus click and dismiss PendingIntents aimed at LotteryFireBaseNotifBroadcast with codes 10 and
 * 11. The MobclickAgent onResume/onPause pair brackets the whole handling.
 */
package com.lorsalin.rename;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.brick.vs.balls.bounce.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.lorsalin.lottery.game.GameConfig;
import com.umeng.analytics.MobclickAgent;

import app.ads.AdStringConstants;
import app.config.AdPlacementConfig;
import app.util.EventTracker;
import app.util.PrefsNetworkHelper;

import strings.StringDecoder;

import java.util.Calendar;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public class LotteryFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        MobclickAgent.onResume(this);
        super.onMessageReceived(remoteMessage);
        try {
            Map<String, String> data = remoteMessage.getData();
            // The map's toString text is what Gson parses; a parse failure, or a null result that
            // makes getType throw, lands in the empty catch and the message is dropped.
            String value = data.toString();
            AdPlacementConfig resource = GameConfig.gson.fromJson(value, AdPlacementConfig.class);
            EventTracker.onEvent(this, AdStringConstants.pushMessageEvent, resource.getType());
            String tag = StringDecoder.decode(new byte[]{}, "");
            // Both checks must pass: a type equal to the tag, or the stored flag set to false,
            // suppresses the notification while the event above is still recorded.
            if(!TextUtils.equals(tag, resource.getType()) && PrefsNetworkHelper.getBoolean(this, StringDecoder.decode(new byte[]{}, ""), true)) {
                showNotification(resource);
            }
        } catch (Exception e) {}
        // Runs even when handling failed, because the catch above swallows every exception.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }

    private void showNotification(AdPlacementConfig param) {
        String tag = StringDecoder.decode(new byte[]{}, "");
        NotificationManager manager = getSystemService(NotificationManager.class);
        // A random id is the fallback kept if the type-based id below throws, for example when the
        // type is null.
        int notificationId = new Random(System.nanoTime()).nextInt();
        try {
            // Equal types give equal ids, so a new message of the same type replaces the earlier
            // notification instead of adding another.
            notificationId = notificationIdFor(param);
        } catch (Exception e) {}
        // The package name is used as the single channel id, matching the channel created for
        // Android O and later below.
        String channelId = this.getPackageName();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId)
                .setContentTitle(this.getLocalizedText(param.getParams()))
                .setContentText(this.getLocalizedText(param.getExtras()))
                .setContentIntent(this.createClickIntent(this, param.getType()))
                .setDeleteIntent(this.createDismissIntent(this))
                .setPriority(Notification.PRIORITY_HIGH)
                .setAutoCancel(true)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setWhen(System.currentTimeMillis());
        int os_version = Build.VERSION.SDK_INT;
        if(os_version >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.ic_launcher);
                // The cast fails when the launcher icon is not a BitmapDrawable; the catch then
                // leaves the builder with the launcher small icon and no large icon or color.
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                builder.setLargeIcon(bitmap)
                        .setColor(ContextCompat.getColor(this, R.color.colorPrimary))
                        .setSmallIcon(R.drawable.notify_small);
            } catch (Exception e) {}
        }
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // Sound is added only from 8:00 onward: at 7:59 the hour is 7 and the notification is
        // silent, at 8:00 it is 8 and plays the default sound.
        if(hour > 7) {
            builder.setDefaults(Notification.DEFAULT_SOUND);
        }
        if(os_version >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            // On Android O and later a notification posted to a channel that was never created is
            // not shown, so the channel is registered before notify.
            NotificationChannel notificationChannel = new NotificationChannel(channelId, this.getString(com.ads.R.string.app_name), importance);
            if(manager != null) {
                manager.createNotificationChannel(notificationChannel);
            }
        }
        Notification notification = builder.build();
        // A negative hash, for example from a type whose hashCode is negative, is swapped for a
        // fresh random int.
        if (notificationId < 0) {
            notificationId = new Random(System.nanoTime()).nextInt();
        }
        manager.notify(notificationId, notification);
    }

    /**
     * Uses String.hashCode of the type, so it throws when the type is null; callers rely on that
     * to fall back to a random id.
     */
    public static int notificationIdFor(final AdPlacementConfig param) {
        return param.getType().hashCode();
    }

    private PendingIntent createClickIntent(Context context, String param) {
        Intent intent = new Intent();
        intent.setClass(context, LotteryFireBaseNotifBroadcast.class);
        String tag = StringDecoder.decode(new byte[]{}, "");
        // 10 is the code the receiver treats as a click.
        intent.putExtra(tag, 10);
        // Android 12 and later require every PendingIntent to state whether it is mutable or
        // immutable.
        int mode = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        if(param != null) {
            String key = StringDecoder.decode(new byte[]{}, "");
            intent.putExtra(key, param);
        }
        // The current time, cut to an int, serves as the request code, so each notification's
        // click intent stays distinct instead of overwriting an earlier one's extras.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, (int)System.currentTimeMillis(), intent, mode);
        return pendingIntent;
    }

    private PendingIntent createDismissIntent( Context context) {
        Intent intent = new Intent();
        intent.setClass(context, LotteryFireBaseNotifBroadcast.class);
        String tag = StringDecoder.decode(new byte[]{}, "");
        // 11 is the code the receiver treats as a dismissal.
        intent.putExtra(tag, 11);
        int mode = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        long current = 1;
        // Adding 1 keeps the dismiss request code different from the click one even when both are
        // made in the same millisecond.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, (int)(System.currentTimeMillis() + current), intent, mode);
        return pendingIntent;
    }

    // 按当前区域取文案: 先完整区域名, 再语言, 最后默认Key
    private String getLocalizedText(Map<String, String> localized) {
        // Returns null for a null or empty map, and an empty string when the map has entries but
        // none matches; for a default locale of en_US the keys tried are "en_us", then "en".
        String label = null;
        if(localized != null) {
            if(localized.isEmpty() == false) {
                Locale locale = Locale.getDefault();
                String localeName = locale.toString().toLowerCase();
                String langName = locale.getLanguage();
                label = "";
                if(localized.containsKey(localeName)) {
                    label = localized.get(localeName);
                } else if(localized.containsKey(langName)) {
                    label = localized.get(langName);
                } else if(localized.containsKey(StringDecoder.decode(new byte[]{}, ""))) {
                    label = localized.get(StringDecoder.decode(new byte[]{}, ""));
                }
            }
        }
        return label;
    }
}
