package app.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

/**
 * The waiting dialog, and the list of installed apps.
 */
public class AppListHelper {
    /** Shows a waiting dialog that the user can't cancel; the caller dismisses it. */
    public static Dialog showProgressDialog(Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(new ProgressBar(activity));
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    /** @return the package names of the installed apps */
    public static List<String> getInstalledApps(Context context) {
        List<String> apps = new ArrayList<>();
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
            apps.add(info.packageName);
        }
        return apps;
    }
}
