// Stand-in for Umeng's common SDK (UMConfigure): it logs the set-up and does nothing else.
// Not the real SDK: the served jar (common 2.0.0) fails the JVM's bytecode verifier.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        Log.i("UMConfigure", "init channel=" + channel + " deviceType=" + deviceType);
    }

    public static void setEncryptEnabled(boolean enabled) {
    }
}
