// Stand-in for the Facebook SDK's LoginManager: starts a login Intent and succeeds only with the account the result Intent carries.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.Collection;

public class LoginManager {

    // Action and request code of the login Intent that a(...) starts.
    public static final String ACTION_LOGIN = "com.facebook.login.LOGIN";
    public static final int REQUEST_CODE = 64206;
    // Extras that the login screen (or a test) puts into the result Intent.
    public static final String EXTRA_TOKEN = "com.facebook.login.EXTRA_TOKEN";
    public static final String EXTRA_USER_ID = "com.facebook.login.EXTRA_USER_ID";

    private static final LoginManager INSTANCE = new LoginManager();

    private final Handler handler = new Handler(Looper.getMainLooper());

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        callbackManager.registerCallback(REQUEST_CODE, new CallbackManager.Callback() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                deliver(resultCode, data, callback);
            }
        });
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        // The permissions are ignored, and an Intent with this stub's own action is started,
        // whereas the Facebook SDK opens its own login flow with the requested read permissions.
        activity.startActivityForResult(new Intent(ACTION_LOGIN), REQUEST_CODE);
    }

    private void deliver(int resultCode, Intent data, final FacebookCallback<LoginResult> callback) {
        if (resultCode == Activity.RESULT_CANCELED) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onCancel();
                }
            });
            return;
        }
        String token = data == null ? null : data.getStringExtra(EXTRA_TOKEN);
        String userId = data == null ? null : data.getStringExtra(EXTRA_USER_ID);
        // Here any result that is not OK, or that lacks a token or user id in these extras,
        // becomes onError. The Facebook SDK instead reads the result of its own login screen.
        if (resultCode != Activity.RESULT_OK || TextUtils.isEmpty(token) || TextUtils.isEmpty(userId)) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(new FacebookException("login failed"));
                }
            });
            return;
        }
        final LoginResult result = new LoginResult(new AccessToken(token, userId));
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(result);
            }
        });
    }
}
