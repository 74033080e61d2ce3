/*
 * Holds the ad library's debug flag as static state, set through setDebug.
 */
package com.ads;

/**
 * The ad library's settings.
 */
public final class AdConfig {
    private static boolean debug;

    private AdConfig() {
    }

    public static void setDebug(boolean value) {
        debug = value;
    }
}
