// Stand-in for the Tapjoy SDK's static Tapjoy class: connect always succeeds, placements get placeholder
// content, the balance is 0, all reported on the main looper; no network; not the real SDK.
package com.tapjoy;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Hashtable;

public class Tapjoy {

    private static final String CURRENCY_NAME = "currency";

    private static boolean connected;
    private static String userId;

    private Tapjoy() {
    }

    public static void setUserID(String id) {
        userId = id;
    }

    // For tests: the id last handed to setUserID.
    public static String getUserID() {
        return userId;
    }

    public static void connect(Context context, String sdkKey, Hashtable<String, ?> flags,
            final TJConnectListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            connected = true;
            listener.onConnectSuccess();
        });
    }

    public static boolean isConnected() {
        return connected;
    }

    public static TJPlacement getPlacement(String placementName, TJPlacementListener listener) {
        return new TJPlacement(listener);
    }

    public static void setEarnedCurrencyListener(TJEarnedCurrencyListener listener) {
    }

    public static void getCurrencyBalance(final TJGetCurrencyBalanceListener listener) {
        new Handler(Looper.getMainLooper()).post(
                () -> listener.onGetCurrencyBalanceResponse(CURRENCY_NAME, 0));
    }
}
