/*
 * Signs a user into Firebase through Google or Facebook and reports the outcome to a
 * LoginCallbacks listener. Google login starts a sign-in activity with request code 2, and
 * Facebook login goes through LoginManager, whose result reaches the callback registered in the
 * constructor. Both results come back through onActivityResult, which the host activity must
 * forward, and each provider's credential is then exchanged with FirebaseAuth. Every outcome ends
 * in notifySuccess or notifyFailure, which dismiss the shared progress dialog and call the
 * listener unless the activity is finishing or destroyed.
 */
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
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;

import app.util.AppListHelper;
import app.util.Logger;
import app.util.PrefsNetworkHelper;

import strings.StringDecoder;

import java.util.Arrays;

public class SocialLoginManager {

    /**
     * Source labels handed to the listener to say which provider a result came from.
     */
    private static String googleType =
            StringDecoder.decode(new byte[] {}, "");
    private static String facebookType =
            StringDecoder.decode(new byte[] {}, "");
    private LoginCallbacks listener;
    private Activity activity;
    /**
     * Collects Facebook SDK results; onActivityResult feeds it every request code other than 2.
     */
    private CallbackManager callbackManager = CallbackManager.Factory.create();
    private String lastSource = StringDecoder.decode(new byte[] {}, "");

    private FirebaseAuth firebaseAuth = null;
    private GoogleSignInClient googleClient = null;

    /**
     * Progress dialog shown while a login is in flight; each new login replaces the reference.
     */
    private Dialog progressDialog = null;

    /**
     * mGoogleClientId is passed to requestIdToken; without an ID token, the Google credential step
     * has nothing to send to Firebase.
     */
    public SocialLoginManager(Activity activity, String mGoogleClientId) {
        this.activity = activity;
        firebaseAuth = FirebaseAuth.getInstance();

        // Configure Google Sign In
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken(mGoogleClientId).requestEmail().build();
        googleClient = GoogleSignIn.getClient(activity, gso);

        // Facebook callBack when Facebook is connected
        FacebookCallback<LoginResult> mCallBack = new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                handleResult(loginResult);
            }

            @Override
            public void onError(FacebookException error) {
                notifyFailure(facebookType, StringDecoder.decode(new byte[] {}, ""));
            }

            // A cancelled Facebook login calls neither listener method.
            @Override
            public void onCancel() {
            }

            // Any exception while starting the Firebase exchange is reported as a Facebook
            // failure.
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

    /**
     * The listener may stay null; results are then dropped after the dialog is dismissed.
     */
    public void setListener(LoginCallbacks listener) {
        this.listener = listener;
    }

    /**
     * No progress dialog is shown until the Facebook SDK returns a token, so a cancel leaves
     * nothing on screen.
     */
    public void loginWithFacebook() {
        lastSource = StringDecoder.decode(new byte[] {}, "");
        LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList(StringDecoder.decode(new byte[] {}, ""),
                StringDecoder.decode(new byte[] {}, "")));
    }

    public void loginWithGoogle() {
        lastSource = StringDecoder.decode(new byte[] {}, "");
        progressDialog = AppListHelper.showProgressDialog(activity);
        Intent signInIntent = googleClient.getSignInIntent();
        // Request code 2 is what onActivityResult checks to route the result to the Google path.
        activity.startActivityForResult(signInIntent, 2);
    }

    /**
     * Skips dismissal when the activity is finishing or, on API 17 and above where isDestroyed
     * exists, destroyed.
     */
    private void dismissProgress() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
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

    /**
     * Does nothing, not even dismiss the dialog, once the activity is finishing or destroyed, so
     * the listener is never called on a dead activity.
     */
    public void notifySuccess(String source, String identity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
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
        // The dialog appears only once the Facebook token is in hand, and the Facebook user id is
        // saved to preferences before the Firebase call, whatever its outcome.
        progressDialog = AppListHelper.showProgressDialog(activity);
        AuthCredential credential = FacebookAuthProvider.getCredential(token.getToken());
        PrefsNetworkHelper.saveString(activity, StringDecoder.decode(new byte[] {}, ""), token.getUserId());
        firebaseAuth.signInWithCredential(credential).addOnCompleteListener(new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(Task<AuthResult> task) {
                if (task.isSuccessful()) {
                    // Success reports the Facebook user id, not the Firebase uid.
                    finishLogin(3, token.getUserId());
                } else {
                    notifyFailure(facebookType,
                            StringDecoder.decode(new byte[] {}, ""));
                }
            }
        });
    }

    private void firebaseAuthWithGoogle(final GoogleSignInAccount account) {
        // Builds the credential from the Google ID token only; the access token argument is null.
        AuthCredential credential = GoogleAuthProvider.getCredential(account.getIdToken(), null);
        if (credential != null) {
            firebaseAuth.signInWithCredential(credential).addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                @Override
                public void onComplete(Task<AuthResult> task) {
                    if (task.isSuccessful()) {
                        // Success reports the Google account id.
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

    /**
     * Same activity-state guard as notifySuccess; the message is passed to the listener unchanged.
     */
    private void notifyFailure(String from, String mess) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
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

    /**
     * Maps the internal code to a source label: 2 for Google, 3 for Facebook, and any other code
     * reports an empty source.
     */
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

    /**
     * Logs the current Firebase user's details, then signs out of Firebase only; no Google or
     * Facebook SDK sign-out call is made here.
     */
    public void logout() {
        if (firebaseAuth != null) {
            FirebaseUser user = firebaseAuth.getCurrentUser();
            if (user != null) {
                Logger.log(StringDecoder.decode(new byte[] {}, ""),
                        StringDecoder.decode(new byte[] {}, "") + user.getUid()
                                + StringDecoder.decode(new byte[] {}, "") + user.getProviderId()
                                + StringDecoder.decode(new byte[] {}, "") + user.getDisplayName()
                                + StringDecoder.decode(new byte[] {}, "") + user.getEmail());
            }
            firebaseAuth.signOut();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 2) {
            // A cancelled or failed Google sign-in makes getResult throw ApiException, which is
            // reported as a Google failure and dismisses the dialog.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                firebaseAuthWithGoogle(task.getResult(ApiException.class));
            } catch (Exception e) {
                notifyFailure(googleType,
                        StringDecoder.decode(new byte[] {}, ""));
            }
        } else {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }
}
