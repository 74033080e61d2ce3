package app.util;

import android.content.Context;

/**
 * The channel the app was installed from: the installing store's package name.
 */
public class ChannelUtil {
    /** @return the installer's package name, or "" when the app was not installed by a store */
    public static String getChannel(Context context) {
        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        return installer == null ? "" : installer;
    }
}
