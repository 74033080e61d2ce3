/*
 * Reads and writes values in the app's default SharedPreferences, and also supplies view-state
 * arrays, dp conversion, whitespace cleanup and network, proxy and VPN checks. All getters and
 * setters share one static SharedPreferences handle. It is created on first use from whatever
 * Context is passed in. A null Context makes setters do nothing and getters return the caller's
 * default. A ClassCastException from a type mismatch also gives the default. Writes use apply(),
 * so the new value is readable at once while the disk write happens in the background.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import strings.StringDecoder;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Properties;

public class PrefsNetworkHelper {
    private static final String PREF_DEFAULT = StringDecoder.decode(new byte[]{}, "");
    /**
     * Set lazily by the first call that has a non-null Context and never reset afterwards.
     */
    private static SharedPreferences prefs;
    public static int[] EMPTY_STATE_SET;
    public static int[] STATE_PRESSED_ENABLED;
    public static int[] STATE_PRESSED;
    public static int[] STATE_SELECTED;
    public static int[] STATE_CHECKED;
    public static int[] STATE_DISABLED;
    public static int[] STATE_ENABLED;

    static {
        // An empty state set matches every state, so in a state list it must come last or it hides
        // the entries after it.
        EMPTY_STATE_SET = new int[0];

        STATE_PRESSED_ENABLED = new int[]{
                android.R.attr.state_pressed,
                android.R.attr.state_enabled
        };

        STATE_PRESSED = new int[]{
                android.R.attr.state_pressed
        };

        STATE_SELECTED = new int[]{
                android.R.attr.state_selected
        };

        STATE_CHECKED = new int[]{
                android.R.attr.state_checked
        };

        // A negated attribute id matches when that state is absent, so this set means "not
        // enabled".
        STATE_DISABLED = new int[]{
                -android.R.attr.state_enabled
        };

        STATE_ENABLED = new int[]{
                android.R.attr.state_enabled
        };
    }

    /**
     * apply() updates the in-memory map at once, so a following getInt returns the value even
     * before it reaches disk.
     */
    public static void saveInt(Context ctx, String key, int value) {
        if (ctx == null)
            return;

        if (prefs == null)
            prefs = PreferenceManager.getDefaultSharedPreferences(ctx);

        prefs.edit().putInt(key, value).apply();
    }

    public static void saveFloat(Context ctx, String key, float value) {
        if (ctx == null)
            return;

        if (prefs == null)
            prefs = PreferenceManager.getDefaultSharedPreferences(ctx);

        prefs.edit().putFloat(key, value).apply();
    }

    public static void saveString(Context ctx, String key, String value) {
        if (ctx == null)
            return;

        if (prefs == null)
            prefs = PreferenceManager.getDefaultSharedPreferences(ctx);

        prefs.edit().putString(key, value).apply();
    }

    public static void saveBoolean(Context ctx, String key, boolean value) {
        if (ctx == null)
            return;

        if (prefs == null)
            prefs = PreferenceManager.getDefaultSharedPreferences(ctx);

        prefs.edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context ctx, String key, int def) {
        if (ctx == null)
            return def;

        if (prefs == null)
            prefs = PreferenceManager.getDefaultSharedPreferences(ctx);

        try {
            return prefs.getInt(key, def);
        } catch (ClassCastException e) {
            // another type is stored under the key
            return def;
        }
    }

    public static float getFloat(Context ctx, String key, float def) {
        if (ctx == null)
            return def;

        if (prefs == null)
            prefs = PreferenceManager.getDefaultSharedPreferences(ctx);

        try {
            return prefs.getFloat(key, def);
        } catch (ClassCastException e) {
            // another type is stored under the key
            return def;
        }
    }

    public static String getString(Context ctx, String key, String def) {
        if (ctx == null)
            return def;

        if (prefs == null)
            prefs = PreferenceManager.getDefaultSharedPreferences(ctx);

        try {
            return prefs.getString(key, def);
        } catch (ClassCastException e) {
            // another type is stored under the key
            return def;
        }
    }

    public static Boolean getBoolean(Context context, String key, Boolean def) {
        if (context == null)
            return def;

        if (prefs == null)
            prefs = PreferenceManager.getDefaultSharedPreferences(context);

        try {
            return prefs.getBoolean(key, def);
        } catch (ClassCastException e) {
            // another type is stored under the key
            return def;
        }
    }

    public static int dpToPx(Context context, int dp) {
        // The product is a float and is rounded to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5, which rounds to 28.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Null or empty input gives an empty string, not null. Otherwise every match of a decoded
     * regex becomes one space and the ends are trimmed.
     */
    public static String normalizeSpaces(String text) {
        if (TextUtils.isEmpty(text))
            return "";

        return text.replaceAll(StringDecoder.decode(new byte[]{}, ""), " ").trim();
    }

    public static String getNetworkName(Context context) {
        if (context == null)
            return "";

        // The class-based getSystemService overload needs API 23 or higher.
        ConnectivityManager mgr = context.getSystemService(ConnectivityManager.class);
        if (mgr == null)
            return "";

        // Null when no network is active, which falls to the final decoded label.
        NetworkInfo netInfo = mgr.getActiveNetworkInfo();
        if (netInfo != null) {
            // Wi-Fi and other non-mobile types return fixed decoded labels. Only mobile networks
            // take their name from the network's extra info.
            if (netInfo.getType() == ConnectivityManager.TYPE_WIFI)
                return StringDecoder.decode(new byte[]{}, "");

            if (netInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                String name = netInfo.getExtraInfo();
                if (name != null)
                    name = normalizeSpaces(name);

                // Falls back to a decoded label when the extra info was null or became empty after
                // normalizing.
                return TextUtils.isEmpty(name)
                        ? StringDecoder.decode(new byte[]{}, "")
                        : name;
            }

            return StringDecoder.decode(new byte[]{}, "");
        } else
            return StringDecoder.decode(new byte[]{}, "");
    }

    /**
     * True if any of the four decoded system properties exists at all, whatever its value.
     */
    public static boolean isProxy() {
        Properties props = System.getProperties();
        String proxyHost = props.getProperty(StringDecoder.decode(new byte[]{}, ""));
        String proxyPort = props.getProperty(StringDecoder.decode(new byte[]{}, ""));
        String proxySet = props.getProperty(StringDecoder.decode(new byte[]{}, ""));
        String proxyHostSSL = props.getProperty(StringDecoder.decode(new byte[]{}, ""));

        return proxyHost != null
                || proxyPort != null
                || proxySet != null
                || proxyHostSSL != null;
    }

    /**
     * Checks each interface name against three decoded patterns, two by substring and one by exact
     * match. Returns true at the first hit.
     */
    public static boolean hasVpnInterface() {
        try {
            for (Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces(); interfaces.hasMoreElements();) {
                NetworkInterface networkInterface = interfaces.nextElement();
                String name = networkInterface.getName();
                // Replacing a null name with an empty string keeps the contains/equals calls from
                // throwing.
                if(name == null)
                    name = "";

                if (name.contains(StringDecoder.decode(new byte[]{}, ""))
                        || name.equals(StringDecoder.decode(new byte[]{}, ""))
                        || name.contains(StringDecoder.decode(new byte[]{}, "")))
                    return true;
            }
        } catch (SocketException e) {
            // A failed interface listing is logged and treated the same as finding no match.
            Log.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        }

        return false;
    }
}
