/*
 * Vibrates once for the given milliseconds, and does nothing when the vibrator service or hardware
 * is missing. From Android O it uses a one-shot effect at default amplitude; older versions use
 * the plain duration call.
 */
package app.util;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import strings.StringDecoder;

public class VibrationHelper {
    public static void vibrate(Context context, long milliseconds) {
        Vibrator vibrator = context.getApplicationContext().getSystemService(Vibrator.class);
        if(vibrator == null || !vibrator.hasVibrator())
            return;

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE));
        else
            vibrator.vibrate(milliseconds);
    }
}
