/*
 * Sends each analytics event to two sinks: MobclickAgent every time, and the Firebase analytics
 * object on App.instance only when that field is non-null. Each overload turns its payload into a
 * Bundle for Firebase. A single string value goes under a decoded key, and a map is copied entry
 * by entry. For onEventValue, only the int value goes to Firebase under a decoded key, while the
 * map goes to MobclickAgent alone. App.instance must be set before any call, since every overload
 * reads it.
 */
package app.util;

import android.content.Context;
import android.os.Bundle;

import com.lorsalin.lottery.App;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

import strings.StringDecoder;

public class EventTracker {
    public static void onEvent(
            Context context, String eventID,
            String value) {
        MobclickAgent.onEvent(context, eventID, value);
        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(new byte[]{}, ""), value);

        if (App.instance.firebaseAnalytics != null)
            App.instance.firebaseAnalytics.logEvent(eventID, bundle);
    }

    public static void onEvent(Context context, String eventID) {
        MobclickAgent.onEvent(context, eventID);

        // Firebase gets the event name with no parameters.
        if (App.instance.firebaseAnalytics != null)
            App.instance.firebaseAnalytics.logEvent(eventID, null);
    }

    public static void onEvent(
            Context context, String eventID,
            Map<String, String> property) {
        MobclickAgent.onEvent(context, eventID, property);

        if (App.instance.firebaseAnalytics != null) {
            Bundle bundle = new Bundle();
            // property must be non-null here; it is iterated as soon as Firebase is present.
            for (Map.Entry<String, String> keyValue : property.entrySet())
                bundle.putString(keyValue.getKey(), keyValue.getValue());

            App.instance.firebaseAnalytics.logEvent(eventID, bundle);
        }
    }

    public static void onEventValue(
            Context context, String eventID,
            Map<String, String> property, int value) {
        MobclickAgent.onEventValue(context, eventID, property, value);

        if (App.instance.firebaseAnalytics != null) {
            Bundle bundle = new Bundle();
            // The property map is not copied into this bundle, so Firebase sees only the int
            // value.
            bundle.putInt(StringDecoder.decode(new byte[]{}, ""), value);
            App.instance.firebaseAnalytics.logEvent(eventID, bundle);
        }
    }
}
