// Stand-in for Play services' AdvertisingIdClient: a placeholder id made once per process, limit-tracking off.
package com.google.android.gms.ads.identifier;

import android.content.Context;

import java.util.UUID;

public class AdvertisingIdClient {

    private static final String PLACEHOLDER_ID = UUID.randomUUID().toString();

    /**
     * Works on any thread, whereas the real client throws on the main thread.
     */
    public static Info getAdvertisingIdInfo(Context context) {
        return new Info(PLACEHOLDER_ID, false);
    }

    public static class Info {

        private final String id;
        private final boolean limitAdTracking;

        Info(String id, boolean limitAdTracking) {
            this.id = id;
            this.limitAdTracking = limitAdTracking;
        }

        public String getId() {
            return id;
        }

        public boolean isLimitAdTrackingEnabled() {
            return limitAdTracking;
        }
    }
}
