package app.auth;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.m_2;

import app.util.AppListHelper;
import app.util.Logger;
import app.util.PrefsNetworkHelper;

import async.CompletionListener;
import async.PendingTask;

import strings.StringDecoder;

import java.util.Arrays;

public class SocialLoginManager {

    private static String googleType =
            StringDecoder.decode(new byte[] {}, "");
    private static String facebookType =
            StringDecoder.decode(new byte[] {}, "");
    private LoginCallbacks listener;
    private Activity activity;
    private CallbackManager callbackManager = CallbackManager.Factory.create();
    private String lastSource = StringDecoder.decode(new byte[] {}, "");

    private FirebaseAuth firebaseAuth = null;
    private GoogleSignInClient googleClient = null;

    private Dialog progressDialog = null;

    public SocialLoginManager(Activity activity, String mGoogleClientId) {
        this.activity = activity;
        firebaseAuth = FirebaseAuth.getInstance();

        // Configure Google Sign In
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.auA).bc(mGoogleClientId).wg().build();
        googleClient = GoogleSignIn.getClient(activity, gso);

        // Facebook callBack when Facebook is connected
        FacebookCallback<LoginResult> mCallBack = new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult extend_objectapp) {
                handleResult(extend_objectapp);
            }

            @Override
            public void onError(FacebookException error) {
                notifyFailure(facebookType, StringDecoder.decode(new byte[] {}, ""));
            }

            @Override
            public void onCancel() {
            }

            public void handleResult(LoginResult loginResult) {
                try {
                    firebaseAuthWithFacebook(loginResult.getAccessToken());
                } catch (Exception e) {
                    notifyFailure(facebookType, StringDecoder.decode(new byte[] {}, ""));
                }
            }
        };
        LoginManager.getInstance().registerCallback(callbackManager, mCallBack);
    }

    public void setListener(LoginCallbacks listener) {
        this.listener = listener;
    }

    public void loginWithFacebook() {
        lastSource = StringDecoder.decode(new byte[] {}, "");
        LoginManager.getInstance().a(activity, Arrays.asList(StringDecoder.decode(new byte[] {}, ""),
                StringDecoder.decode(new byte[] {}, "")));
    }

    public void loginWithGoogle() {
        lastSource = StringDecoder.decode(new byte[] {}, "");
        progressDialog = AppListHelper.showProgressDialog(activity);
        Intent signInIntent = googleClient.getSignInIntent();
        activity.startActivityForResult(signInIntent, 2);
    }

    private void dismissProgress() {
        if (Build.VERSION.SDK_INT >= 17) {
            if (activity.isDestroyed() || activity.isFinishing()) {
                return;
            }
        } else if (activity.isFinishing()) {
            return;
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void notifySuccess(String source, String identity) {
        if (Build.VERSION.SDK_INT >= 17) {
            if (activity.isDestroyed() || activity.isFinishing()) {
                return;
            }
        } else if (activity.isFinishing()) {
            return;
        }
        dismissProgress();
        if (listener != null) {
            listener.onLoginSuccess(source, identity);
        }
    }

    private void firebaseAuthWithFacebook(final AccessToken token) {
        Logger.log(StringDecoder.decode(new byte[] {}, "") + token);
        progressDialog = AppListHelper.showProgressDialog(activity);
        AuthCredential credential = com.google.firebase.auth.a_2.cS(token.getToken());
        PrefsNetworkHelper.saveString(activity, StringDecoder.decode(new byte[] {}, ""), token.getUserId());
        firebaseAuth.signInWithCredential(credential).addCompletionListener(new CompletionListener<AuthResult>() {
            @Override
            public void onComplete(PendingTask<AuthResult> task) {
                if (task.isSuccessful()) {
                    finishLogin(3, token.getUserId());
                } else {
                    notifyFailure(facebookType,
                            StringDecoder.decode(new byte[] {}, ""));
                }
            }
        });
    }

    private void firebaseAuthWithGoogle(final GoogleSignInAccount account) {
        AuthCredential credential = m_2.S(account.vQ(), null);
        if (credential != null) {
            firebaseAuth.signInWithCredential(credential).addCompletionListener(new CompletionListener<AuthResult>() {
                @Override
                public void onComplete(PendingTask<AuthResult> task) {
                    if (task.isSuccessful()) {
                        finishLogin(2, account.getId());
                    } else {
                        notifyFailure(googleType,
                                StringDecoder.decode(new byte[] {}, ""));
                    }
                }
            });
        } else {
            notifyFailure(googleType, StringDecoder.decode(new byte[] {}, ""));
        }
    }

    private void notifyFailure(String from, String mess) {
        if (Build.VERSION.SDK_INT >= 17) {
            if (activity.isDestroyed() || activity.isFinishing()) {
                return;
            }
        } else if (activity.isFinishing()) {
            return;
        }
        dismissProgress();
        if (listener != null) {
            listener.onLoginFailed(from, mess);
        }
    }

    private void finishLogin(int type, String identity) {
        String from = "";
        switch (type) {
            case 2:
                from = googleType;
                break;
            case 3:
                from = facebookType;
                break;
            default:
                break;
        }
        notifySuccess(from, identity);
    }

    public void logout() {
        if (firebaseAuth != null) {
            FirebaseUser user = firebaseAuth.getCurrentUser();
            if (user != null) {
                Logger.log(StringDecoder.decode(new byte[] {}, ""),
                        StringDecoder.decode(new byte[] {}, "") + user.vR()
                                + StringDecoder.decode(new byte[] {}, "") + user.vS()
                                + StringDecoder.decode(new byte[] {}, "") + user.KD()
                                + StringDecoder.decode(new byte[] {}, "") + user.KE());
            }
            firebaseAuth.KC();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 2) {
            PendingTask<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                firebaseAuthWithGoogle(task.getResult(com.google.android.gms.common.api.b_2.class));
            } catch (Exception e) {
                notifyFailure(googleType,
                        StringDecoder.decode(new byte[] {}, ""));
            }
        } else {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }
}
