/*
 * Reports an ad event to two sinks. The analytics tracker gets a name made of type and action
 * joined by a fixed StringDecoder string, with value as payload. The host callback gets the full
 * AdEvent in its string form.
 */
package app.adconfig;

import app.event.AdEvent;
import app.main.AppModule;
import app.util.EventTracker;

import com.lorsalin.lottery.App;

import strings.StringDecoder;

public class AdEventReporter {
    public static void reportEvent(String value, String type, String category, String name, String action) {
        AdEvent event = new AdEvent();
        event.setValue(value);
        event.setType(type);
        event.setCategory(category);
        event.setName(name);
        event.setAction(action);
        EventTracker.onEvent(App.instance, type + StringDecoder.decode(new byte[] {}, "") + action, value);
        AppModule.hostCallback.adEvent(event.toString());
    }
}
