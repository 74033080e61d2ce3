package app.adconfig;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import adstore.AdConfigStore;
import strings.StringDecoder;

public class ConfigJsonParser {
    public static void parseConfig(String mess) {
        AdConfigStore.recycle();
        try {
            JSONObject jb = new JSONObject(mess);
            AdConfigStore.AdEntry obj = null;
            Iterator<String> iter = jb.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                obj = new AdConfigStore.AdEntry();
                JSONObject jo = jb.getJSONObject(key);
                if (jo.has(StringDecoder.decode(new byte[] {}, ""))) {
                    obj.limit = jo.getInt(StringDecoder.decode(new byte[] {}, ""));
                }
                if (jo.has(StringDecoder.decode(new byte[] {}, ""))) {
                    obj.weight = jo.getInt(StringDecoder.decode(new byte[] {}, ""));
                }
                if (jo.has(StringDecoder.decode(new byte[] {}, ""))) {
                    obj.intervalMillis = jo.getInt(StringDecoder.decode(new byte[] {}, "")) * 1000;
                }
                AdConfigStore.entries.put(key, obj);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
