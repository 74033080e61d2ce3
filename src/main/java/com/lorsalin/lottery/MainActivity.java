/*
 * Cocos2d-x host activity that runs the game and passes each lifecycle callback to SDKWrapper and,
 * for several callbacks, to the AppModule and AdManager. onCreate first sends an OS-architecture
 * event and closes any instance that is not the task root. It then registers for the Firebase
 * messaging token and starts GameConfig, the AppModule (wired to a CocosEventBridge), SDKWrapper
 * and AppLovin. When a fully started instance is destroyed, it sends an exit event and ends the
 * whole process. Static helpers launch the activity and check whether another app can be launched.
 */
package com.lorsalin.lottery;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.RelativeLayout;

import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;
import com.lorsalin.lottery.game.GameConfig;
import com.lorsalin.lottery.game.UnProguard;
import com.lorsalin.lottery.own.protocol.CocosEventBridge;

import mediation.AdManager;

import app.ads.AdStringConstants;
import app.main.AppModule;
import app.util.EventTracker;
import app.util.Logger;
import app.util.PrefsNetworkHelper;

import org.cocos2dx.javascript.SDKWrapper;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

import strings.StringDecoder;

public class MainActivity extends Cocos2dxActivity implements UnProguard {

    public static final String LAUNCHER_TYPE = StringDecoder.decode(new byte[]{}, "");

    /**
     * Stays null when the instance finishes early in onCreate. onDestroy and onBackPressed check
     * for this.
     */
    private AppModule appModule;

    /**
     * Used by LauncherEmptyActivity and TestActivity, which each finish right after calling it.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    private static final Handler handler = new Handler();

    /**
     * Assigned only after the task-root check, so an instance that finishes early never replaces
     * the running one.
     */
    public static MainActivity INSTANCE = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These preference writes and the architecture event run before the task-root check, so
        // they happen even for an instance that closes at once.
        PrefsNetworkHelper.saveInt(this, StringDecoder.decode(new byte[]{}, ""), 0);
        Log.v(StringDecoder.decode(new byte[]{}, ""), PrefsNetworkHelper.getString(this, StringDecoder.decode(new byte[]{}, ""), ""));
        statisticsOsArch();

        // Returning here leaves appModule null.
        if (!isTaskRoot()) {
            // Another instance of this activity already runs in the task
            finish();
            return;
        }

        initFireBase();
        INSTANCE = this;

        // appIsInstall reads GameConfig.activity, so it depends on that field being set.
        GameConfig.init(this);
        appModule = AppModule.getInstance();
        appModule.start(this, new CocosEventBridge());
        SDKWrapper.getInstance().init(this);

        AppLovinSdk.initializeSdk(this);
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // create a stencil buffer
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

        SDKWrapper.getInstance().setGLSurfaceView(glSurfaceView, this);

        return glSurfaceView;
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDKWrapper.getInstance().onResume();
        appModule.onResume();
        AdManager.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKWrapper.getInstance().onPause();
        appModule.onPause();
        AdManager.onPause(this);
    }

    @Override
    protected void onDestroy() {
        if (appModule == null) {
            // This instance finished at its start and ran nothing; the game runs on in the other one
            super.onDestroy();
            return;
        }
        // Exceptions from the teardown calls are swallowed so that the finally block still runs.
        try {
            super.onDestroy();
            SDKWrapper.getInstance().onDestroy();
            appModule.onDestroy();
        } catch (Exception e) {
        } finally {
            try {
                EventTracker.onEvent(App.instance, AdStringConstants.exitEvent, StringDecoder.decode(new byte[]{}, ""));
                // Ending the process means no static state, such as INSTANCE or the SDK
                // singletons, carries over into the next launch.
                System.exit(0);
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDKWrapper.getInstance().onActivityResult(requestCode, resultCode, data);
        // Results reach SDKWrapper first, then the AppModule.
        appModule.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKWrapper.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDKWrapper.getInstance().onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDKWrapper.getInstance().onStop();
    }

    /**
     * super is not called, so the default behaviour of finishing the activity does not happen.
     * Back handling is left to SDKWrapper and the AppModule.
     */
    @Override
    public void onBackPressed() {
        Logger.verbose(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));

        SDKWrapper.getInstance().onBackPressed();
        if (appModule != null) { appModule.onBackPressed(); }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // In this method and the three below, SDKWrapper is notified before the framework's own
        // handling.
        SDKWrapper.getInstance().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        SDKWrapper.getInstance().onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        SDKWrapper.getInstance().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        SDKWrapper.getInstance().onStart();
        super.onStart();
    }

    /**
     * @return Returns the main view.
     */
    public RelativeLayout getRootView() {
        // mFrameLayout is the container inherited from Cocos2dxActivity.
        return mFrameLayout;
    }

    private void tryOsArch() {
        try {
            String arch = System.getProperty(StringDecoder.decode(new byte[]{}, ""));
            Logger.verbose(StringDecoder.decode(new byte[]{}, ""), "" + arch);
            EventTracker.onEvent(App.instance, AdStringConstants.osArchEvent, arch);
        } catch (Exception e) {
            Logger.error(StringDecoder.decode(new byte[]{}, "") + e.toString());
        }
    }

    private void statisticsOsArch() {
        String ostype = StringDecoder.decode(new byte[]{}, "");
        try {
            // SUPPORTED_64_BIT_ABIS exists only from API 21, so the version check guards the
            // access. The label changes when at least one 64-bit ABI is listed, and a third label
            // is used if the check throws. The event is sent in every case.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.SUPPORTED_64_BIT_ABIS.length > 0) {
                ostype = StringDecoder.decode(new byte[]{}, "");
            }
        } catch (Exception e) {
            ostype = StringDecoder.decode(new byte[]{}, "");
        }
        EventTracker.onEvent(this, AdStringConstants.osArchEvent, ostype);
    }

    /**
     * Returns true only when the package manager has a launch intent for the package, so an
     * installed package with no launcher activity counts as absent. Any exception, such as
     * GameConfig.activity being null, yields false.
     */
    public static boolean appIsInstall(String packagename) {
        boolean installflag = false;
        try {
            Intent intent = GameConfig.activity.getPackageManager().getLaunchIntentForPackage(packagename);
            if (intent != null) {
                installflag = true;
            }


        } catch (Exception e) {
            installflag = false;
        }
        return  installflag;
    }

    /**
     * Auto-init is enabled before the token request. The token is logged and stored only in the
     * success callback, which runs asynchronously after onCreate.
     */
    private void initFireBase() {
        FirebaseMessaging.getInstance().setAutoInitEnabled(true);
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener( new OnSuccessListener<InstanceIdResult>() {
            @Override
            public void onSuccess( InstanceIdResult result) {
                String token = result.getToken();
                Log.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + token );
                PrefsNetworkHelper.saveString(App.instance, StringDecoder.decode(new byte[]{}, ""), token);
            }
        });
    }
}
