package app.adconfig;

import app.event.AdEvent;
import app.main.AppModule;
import app.util.EventTracker;

import com.lorsalin.lottery.App;

import strings.StringDecoder;

public class AdEventReporter {
    public static void reportEvent(String load, String section, String content, String group, String label) {
        AdEvent ne = new AdEvent();
        ne.setValue(load);
        ne.setType(section);
        ne.setCategory(content);
        ne.setName(group);
        ne.setAction(label);
        EventTracker.onEvent(App.instance, section + StringDecoder.decode(new byte[] {}, "") + label, load);
        AppModule.hostCallback.adEvent(ne.toString());
    }
}
