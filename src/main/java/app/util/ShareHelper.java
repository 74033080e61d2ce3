/*
 * Shares text through a chooser, either aimed at one installed package or open to any plain-text
 * target, and copies text to the clipboard. share builds the intent, adds the text, launches the
 * chooser with request code 10 and then starts a cooldown. The cooldown clears cooldownOver and
 * posts a Runnable that sets it back to true after 3500 ms. The flag, the pending Runnable and the
 * Handler are static, so there is one timer for the whole process. Each new share cancels the
 * pending reset and restarts it.
 */
package app.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.ads.R;

import strings.StringDecoder;

import java.util.List;

/**
 * Helpers for sharing text through other apps and the clipboard.
 */
public class ShareHelper {
    public static final String FACEBOOK_LABEL = StringDecoder.decode(new byte[]{}, "");
    public static final String INSTAGRAM_LABEL = StringDecoder.decode(new byte[]{}, "");
    public static final String GOOGLE_LABEL = StringDecoder.decode(new byte[]{}, "");
    public static final String MORE_LABEL = StringDecoder.decode(new byte[]{}, "");
    public static final String WHATSAPP_LABEL = StringDecoder.decode(new byte[]{}, "");
    public static String FACEBOOK_PACKAGE = StringDecoder.decode(new byte[]{}, "");
    public static final String GOOGLE_PLUS_PACKAGE = StringDecoder.decode(new byte[]{}, "");
    public static final String INSTAGRAM_PACKAGE = StringDecoder.decode(new byte[]{}, "");
    public static final String WHATSAPP_PACKAGE = StringDecoder.decode(new byte[]{}, "");
    private static String plainTextType = StringDecoder.decode(new byte[]{}, "");
    private static String imageType = StringDecoder.decode(new byte[]{}, "");
    public static boolean enabled = false;
    public static String lastTarget = null;
    public static String lastChoice = "";
    public static String lastPackage = "";
    public static String lastSource = "";
    /**
     * Starts false, so isCooldownOver reports false until the first timer has fired.
     */
    private static boolean cooldownOver = false;
    private static Runnable resetRunnable;
    /**
     * Created during class initialization, so it binds to that thread's Looper and the reset
     * Runnable runs on that thread. The thread must have a Looper.
     */
    private static final Handler handler = new Handler();

    /**
     * The clip is set only when the clipboard service exists. The toast is shown only for a
     * non-empty label. The clip's own label is a decoded string, separate from the toast text.
     */
    public static void copyToClipboard(Context ctx, String value, String label) {
        ClipboardManager cm = ctx.getSystemService(ClipboardManager.class);
        ClipData clipData = ClipData.newPlainText(StringDecoder.decode(new byte[]{}, ""), value);
        if (cm != null) {
            cm.setPrimaryClip(clipData);
            if (!TextUtils.isEmpty(label))
                Toast.makeText(ctx, label, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns false for a null activity, or when no installed activity of packageName handles the
     * share. A null packageName selects the generic plain-text intent instead.
     */
    public static boolean share(Activity activity, String packageName, String text) {
        if (activity == null)
            return false;
        Intent intent;
        if (packageName != null)
            intent = createIntentForPackage(activity, packageName);
        else
            intent = createShareIntent(activity, plainTextType);

        if (intent == null)
            return false;

        intent.putExtra(StringDecoder.decode(new byte[]{}, ""), text);
        // Request code 10 is what the activity receives in onActivityResult when the chooser
        // returns.
        activity.startActivityForResult(Intent.createChooser(intent, activity.getText(R.string.app_name)), 10);
        // The cooldown starts as soon as the chooser opens, whether or not the user completes the
        // share.
        onShared(activity);

        return true;
    }

    private static void onShared(Activity activity) {
        cooldownOver = false;
        startCooldownTimer();
    }

    /**
     * Builds an intent with a decoded action and the given MIME type, puts the app name under two
     * decoded extra keys and adds FLAG_ACTIVITY_NEW_TASK.
     */
    private static Intent createShareIntent(Context ctx, String type) {
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, ""));
        intent.setType(type);
        intent.putExtra(StringDecoder.decode(new byte[]{}, ""), ctx.getString(R.string.app_name));
        intent.putExtra(StringDecoder.decode(new byte[]{}, ""), ctx.getString(R.string.app_name));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static Intent createIntentForPackage(Context context, String packageName) {
        Intent intent = createShareIntent(context, plainTextType);
        List<ResolveInfo> lsTxt = context.getPackageManager().queryIntentActivities(intent, 0);

        Intent imageIntent = createShareIntent(context, imageType);
        List<ResolveInfo> lsImg = context.getPackageManager().queryIntentActivities(imageIntent, 0);
        // Text matches are appended after image matches, so an image-capable activity of the
        // package is found first. The returned intent is still built from the plain-text type in
        // either branch.
        lsImg.addAll(lsTxt);

        for (ResolveInfo resolveInfo : lsImg) {
            ActivityInfo activity = resolveInfo.activityInfo;
            if (TextUtils.equals(packageName, activity.packageName)) {
                // Non-Facebook targets reuse a copy of the plain-text share intent
                Intent result = TextUtils.equals(packageName, FACEBOOK_PACKAGE)
                        ? createShareIntent(context, plainTextType)
                        : new Intent(intent);
                // Naming the exact activity makes the intent explicit, so the chooser offers only
                // that target.
                result.setComponent(new ComponentName(activity.applicationInfo.packageName, activity.name));
                return result;
            }
        }

        return null;
    }

    public static boolean isCooldownOver() {
        return cooldownOver;
    }

    /**
     * Cancelling first keeps one pending reset at a time. A second share 2 s after the first
     * pushes the reset to 3500 ms after the second.
     */
    public static void startCooldownTimer() {
        recycle();

        resetRunnable = new Runnable() {
            @Override
            public void run() {
                cooldownOver = true;
            }
        };

        handler.postDelayed(resetRunnable, 3500);
    }

    /**
     * Only removes the pending reset; cooldownOver keeps whatever value it has.
     */
    public static void recycle() {
        if (resetRunnable != null) {
            handler.removeCallbacks(resetRunnable);
            resetRunnable = null;
        }
    }
}
