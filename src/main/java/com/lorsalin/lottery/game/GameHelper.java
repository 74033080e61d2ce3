/*
 * Static helpers the game calls for UI actions and device facts, nearly all reading the Activity
 * stored in GameConfig, so GameConfig.init must have run first. Toasts and redirects are posted to
 * the UI thread; redirect data arrives as JSON and is parsed with the shared Gson. Device, locale
 * and network queries delegate to emulator and network helper classes, while shareFeedback builds
 * a message with device details and opens an Intent chooser for it. Several getters return fixed
 * values.
 */
package com.lorsalin.lottery.game;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import com.ads.R;
import com.ut.device.UTDevice;

import app.event.EventRedirect;
import app.util.EmulatorChecker;
import app.util.Logger;
import app.util.NetworkHelper;
import app.util.PrefsNetworkHelper;

import strings.StringDecoder;

public class GameHelper {

    private static String TAG = StringDecoder.decode(new byte[]{}, "");

    public static void logVerbose(String str)
    {
        Logger.v(TAG, str);
    }

    public static void logDebug(String str)
    {
        Logger.d(TAG, str);
    }

    /**
     * Posting through runOnUiThread lets callers on other threads, such as the game thread, show a
     * toast.
     */
    public static void showToast(final String text) {
        GameConfig.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(GameConfig.activity, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void openAppOrUrl(String redirectJson) {
        // Parsing runs on the caller's thread, before the UI-thread work, so malformed JSON fails
        // here rather than inside the Runnable.
        final EventRedirect redirect = GameConfig.gson.fromJson(redirectJson, EventRedirect.class);
        GameConfig.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // When the redirect target equals a fixed string, no app launch is tried and the
                // store-or-browser choice below is made directly; otherwise the target is treated
                // as a package name.
                if (TextUtils.equals(redirect.getRedirectUrl(), StringDecoder.decode(new byte[]{}, "")))
                {
                    // An empty url means open the store listing for the target; getStoreIntent may
                    // return null, and then nothing is started.
                    if (TextUtils.isEmpty(redirect.getUrl())) {
                        Intent i = NetworkHelper.getStoreIntent(GameConfig.activity, redirect.getRedirectUrl(), false);
                        if (i != null) {
                            GameConfig.activity.startActivity(i);
                        }
                    }
                    else {
                        Intent browserIntent = new Intent(StringDecoder.decode(new byte[]{}, ""), Uri.parse(redirect.getUrl()));
                        GameConfig.activity.startActivity(browserIntent);
                    }
                }
                else {

                    // getLaunchIntentForPackage returns null when the package is not installed or
                    // has no launcher entry, which falls back to the same store-or-browser choice
                    // as the branch above.
                    Intent launchIntent = GameConfig.activity.getPackageManager().getLaunchIntentForPackage(redirect.getRedirectUrl());
                    if (launchIntent == null) {
                        if (TextUtils.isEmpty(redirect.getUrl())) {
                            Intent i = NetworkHelper.getStoreIntent(GameConfig.activity, redirect.getRedirectUrl(), false);
                            if (i != null) {
                                GameConfig.activity.startActivity(i);
                            }
                        }
                        else {
                            Intent browserIntent = new Intent(StringDecoder.decode(new byte[]{}, ""), Uri.parse(redirect.getUrl()));
                            GameConfig.activity.startActivity(browserIntent);
                        }
                    } else {
                        // The package is installed and launchable, so the app itself is opened and
                        // url is ignored.
                        GameConfig.activity.startActivity(launchIntent);
                    }
                }
            }
        });
    }

    public static boolean isEmulatorEnv() {
        return EmulatorChecker.isEmulator();
    }

    public static boolean isVpnActive() {
        return PrefsNetworkHelper.hasVpnInterface();
    }

    public static boolean isProxy() {
        return PrefsNetworkHelper.isProxy();
    }

    public static String getSecureAndroidId() {
        try {
            // Any exception while reading the setting, and an empty result, both yield a fixed
            // fallback string instead of throwing to the caller.
            String id = Settings.Secure.getString(GameConfig.activity.getContentResolver(), StringDecoder.decode(new byte[]{}, ""));
            return TextUtils.isEmpty(id) ? StringDecoder.decode(new byte[]{}, "") : id;
        } catch (Exception e) {

        }
        return StringDecoder.decode(new byte[]{}, "");
    }

    public static String getUtdid() {
        return UTDevice.getUtdid(GameConfig.activity);
    }

    public static String getVersionName() {
        // Returns a fixed string rather than reading the installed package's version name.
        return StringDecoder.decode(new byte[]{}, "");
    }

    public static String getLocale() {
        // Locale.toString gives the language and country joined by an underscore, for example
        // en_US.
        return GameConfig.activity.getResources().getConfiguration().locale.toString();
    }

    public static String getManufacturer() {
        return PrefsNetworkHelper.normalizeSpaces(android.os.Build.MANUFACTURER);
    }

    public static String getModel() {
        return PrefsNetworkHelper.normalizeSpaces(android.os.Build.MODEL);
    }

    public static String getNetworkType() {
        return PrefsNetworkHelper.getNetworkName(GameConfig.activity);
    }

    /**
     * The email address, a subject of app name plus version, and the assembled body are each
     * Uri-encoded into one URI, which is given to an Intent; if no app can handle it, a toast is
     * shown instead.
     */
    public static void shareFeedback(Context context, String emailAddress, int subjectResId, String urlText, String noEmailError, String userLabel) {

        String version = "";
        try {
            // If the package lookup fails, version stays empty, so the subject becomes just the
            // app name.
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {

        }

        String appName = context.getString(R.string.app_name);

        // The body is built in a fixed order: the caller's text, a blank line, userLabel only when
        // non-empty, noEmailError, then manufacturer and model, OS release, app version and
        // locale, and a closing blank line.
        urlText += "\n\n";
        if (!TextUtils.isEmpty(userLabel)) {
            urlText += StringDecoder.decode(new byte[]{}, "") + userLabel;
        }
        urlText += StringDecoder.decode(new byte[]{}, "") + noEmailError;

        urlText += StringDecoder.decode(new byte[]{}, "");
        urlText += android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL;
        urlText += StringDecoder.decode(new byte[]{}, "") + android.os.Build.VERSION.RELEASE;
        urlText += StringDecoder.decode(new byte[]{}, "") + version;
        urlText += StringDecoder.decode(new byte[]{}, "") + context.getResources().getConfiguration().locale.toString();

        urlText += "\n\n";

        // The replacement runs once after assembly, so every newline added above, and any in the
        // caller's text, is converted too.
        urlText = urlText.replaceAll("\n", StringDecoder.decode(new byte[]{}, ""));

        // Uri.encode escapes spaces, ampersands and similar characters, so text in the address,
        // subject or body cannot break into another field of the URI.
        String uriText = StringDecoder.decode(new byte[]{}, "") +
                Uri.encode(emailAddress) +
                StringDecoder.decode(new byte[]{}, "") +
                Uri.encode(appName + version) +
                StringDecoder.decode(new byte[]{}, "") +
                Uri.encode(urlText);

        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, ""));

        intent.setData(Uri.parse(uriText));

        // resolveActivity returns null when no installed app handles the intent; checking first
        // means the chooser is opened only when at least one handler exists.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(Intent.createChooser(intent, StringDecoder.decode(new byte[]{}, "")));
        } else {
            Toast.makeText(context, StringDecoder.decode(new byte[]{}, ""), Toast.LENGTH_SHORT).show();
        }
    }

    public static String getChannel() {
        return "";
    }

    public static int getVersionCode() {
        // Fixed at 5, not read from the package manager.
        return 5;
    }

    public static String getString(final String key, final String defaultValue) {
        // Returns an empty string for every key.
        return "";
    }
}
