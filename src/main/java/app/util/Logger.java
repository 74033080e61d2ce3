/*
 * Static helpers that forward to android.util.Log at verbose, debug and error levels, using the
 * fixed tag "App" when no tag is given. The long names (verbose, debug, log, error) only delegate
 * to the short ones, and log means debug.
 */
package app.util;

import android.util.Log;

/**
 * The app's log, on android.util.Log, in every form the code calls.
 */
public final class Logger {
    private static final String TAG = "App";

    private Logger() {
    }

    public static void v(String msg) {
        // String.valueOf turns a null message into "null", because Log throws on a null message.
        Log.v(TAG, String.valueOf(msg));
    }

    public static void v(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void verbose(String tag, String msg) {
        v(tag, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void log(String msg) {
        d(msg);
    }

    public static void log(String tag, String msg) {
        d(tag, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void error(String msg) {
        e(msg);
    }

    public static void error(String tag, String msg) {
        e(tag, msg);
    }
}
