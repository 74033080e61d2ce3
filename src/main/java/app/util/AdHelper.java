package app.util;

import android.content.Context;

/**
 * Holds the application context that the ad code runs with.
 */
public class AdHelper {
    private static final AdHelper instance = new AdHelper();
    private Context context;

    private AdHelper() {
    }

    public static AdHelper getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }
}
