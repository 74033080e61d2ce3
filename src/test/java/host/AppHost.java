package host;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.lorsalin.lottery.LauncherEmptyActivity;
import com.lorsalin.lottery.MainActivity;
import com.lorsalin.lottery.own.protocol.CocosNativeCallAndroid;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The host's side of a run: starts the app as the launcher does, runs the main looper (the
 * stand-in engine's "GL thread" too), and reads back what reached the game.
 */
public final class AppHost {
    private AppHost() {
    }

    /** Starts the launcher activity and then the MainActivity it starts, up to resumed. */
    public static ActivityController<MainActivity> start() {
        ShadowLog.clear();
        LauncherEmptyActivity launcher = Robolectric.buildActivity(LauncherEmptyActivity.class).setup().get();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        idle();
        return main;
    }

    /** Starts the app and tells it that the game is up, so scripts reach the game. */
    public static MainActivity startGame() {
        MainActivity activity = start().get();
        CocosNativeCallAndroid.lottery_directorInitSuccess_lottery();
        idle();
        ShadowLog.clear();
        return activity;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper with its clock moved on. */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds (work on worker threads included), up to 5 s. */
    public static boolean until(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            idle();
            if (condition.getAsBoolean())
                return true;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /** The scripts handed to the game since the last clear, in order. */
    public static List<String> scripts() {
        return messages(Cocos2dxJavascriptJavaBridge.TAG);
    }

    public static List<String> messages(String tag) {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            out.add(item.msg);
        }
        return out;
    }
}
