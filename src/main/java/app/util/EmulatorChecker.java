/*
 * Returns true when any one build value matches an emulator marker: a fingerprint or product
 * prefix, a model or manufacturer substring, a hardware name, or a generic brand together with a
 * generic device. A build that matches none counts as a device.
 */
package app.util;

import android.os.Build;

/**
 * Tells an emulator from a device by the build's names.
 */
public class EmulatorChecker {
    public static boolean isEmulator() {
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.MANUFACTURER.contains("Genymotion")
                || Build.HARDWARE.equals("goldfish")
                || Build.HARDWARE.equals("ranchu")
                || Build.PRODUCT.startsWith("sdk")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"));
    }
}
