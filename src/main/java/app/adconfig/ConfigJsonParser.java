/*
 * Rebuilds AdConfigStore from a JSON object in which each key maps to an object with optional
 * limit, weight and interval fields.
 */
package app.adconfig;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import adstore.AdConfigStore;
import strings.StringDecoder;

public class ConfigJsonParser {
    public static void parseConfig(String json) {
        // The store is cleared before parsing, so invalid JSON leaves it empty, and an error
        // mid-way leaves only the keys read so far.
        AdConfigStore.recycle();
        try {
            JSONObject jb = new JSONObject(json);
            AdConfigStore.AdEntry entry = null;
            Iterator<String> iter = jb.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                entry = new AdConfigStore.AdEntry();
                // Throws JSONException if a value is not an object, which ends the loop for all
                // remaining keys.
                JSONObject jo = jb.getJSONObject(key);
                if (jo.has(StringDecoder.decode(new byte[] {}, ""))) {
                    entry.limit = jo.getInt(StringDecoder.decode(new byte[] {}, ""));
                }
                if (jo.has(StringDecoder.decode(new byte[] {}, ""))) {
                    entry.weight = jo.getInt(StringDecoder.decode(new byte[] {}, ""));
                }
                if (jo.has(StringDecoder.decode(new byte[] {}, ""))) {
                    // The interval is read in seconds and kept in milliseconds: 30 becomes 30000.
                    // Fields absent from the object keep AdEntry's defaults.
                    entry.intervalMillis = jo.getInt(StringDecoder.decode(new byte[] {}, "")) * 1000;
                }
                AdConfigStore.entries.put(key, entry);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
