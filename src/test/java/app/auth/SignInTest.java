package app.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.firebase.auth.FirebaseAuth;
import com.lorsalin.lottery.MainActivity;
import com.lorsalin.lottery.own.protocol.CocosNativeCallAndroid;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import host.AppHost;

/**
 * Sign-in as the game asks for it: the sign-in screen's result comes back through
 * MainActivity.onActivityResult -> AppModule -> SocialLoginManager.
 * Hidden strings: SocialLoginManager's googleType/facebookType read "", so AppModule's
 * onLoginSuccess logs the account (Logger.v, tag "", message = the account id) but does not
 * hand the bind token to the game (its TextUtils.isEmpty(channelType) guard).
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    private MainActivity activity;

    @Before
    public void setUp() {
        FirebaseAuth.getInstance().signOut();
        activity = AppHost.startGame();
    }

    /** Answers the sign-in screen that the app started, as the host does. */
    private void answer(String action, int resultCode, Intent data) {
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("no sign-in screen started", started);
        assertEquals(action, started.intent.getAction());
        shadowOf(activity).receiveResult(started.intent, resultCode, data);
        AppHost.idle();
    }

    /** The login reached AppModule's LoginCallbacks.onLoginSuccess for this account. */
    private static boolean successReachedAppModule(String accountId) {
        return AppHost.messages("").contains(accountId);
    }

    @Test
    public void facebookLoginSignsInTheAccount() {
        CocosNativeCallAndroid.lottery_facebookLogin_lottery();
        answer(LoginManager.ACTION_LOGIN, Activity.RESULT_OK, new Intent()
                .putExtra(LoginManager.EXTRA_TOKEN, "fb-token-1")
                .putExtra(LoginManager.EXTRA_USER_ID, "fb-user-1"));

        assertTrue(successReachedAppModule("fb-user-1"));
        assertTrue(CocosNativeCallAndroid.lottery_firebaseIsLogin_lottery());
        assertFalse("progress dialog left open", ShadowDialog.getLatestDialog().isShowing());
        // channelType "" (hidden facebookType): no bind token reaches the game.
        assertTrue(AppHost.scripts().isEmpty());
    }

    @Test
    public void googleLoginSignsInTheAccount() {
        CocosNativeCallAndroid.lottery_googleLogin_lottery();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        answer(GoogleSignIn.ACTION_SIGN_IN, Activity.RESULT_OK, new Intent()
                .putExtra(GoogleSignIn.EXTRA_ACCOUNT_ID, "g-user-1")
                .putExtra(GoogleSignIn.EXTRA_ID_TOKEN, "g-token-1"));

        assertTrue(successReachedAppModule("g-user-1"));
        assertTrue(CocosNativeCallAndroid.lottery_firebaseIsLogin_lottery());
        assertFalse(progress.isShowing());
        // channelType "" (hidden googleType): no bind token reaches the game.
        assertTrue(AppHost.scripts().isEmpty());
    }

    /** Signs in with Google; the stand-in's Firebase user takes the id token as uid and name. */
    private void googleLogin(String accountId, String idToken) {
        CocosNativeCallAndroid.lottery_googleLogin_lottery();
        answer(GoogleSignIn.ACTION_SIGN_IN, Activity.RESULT_OK, new Intent()
                .putExtra(GoogleSignIn.EXTRA_ACCOUNT_ID, accountId)
                .putExtra(GoogleSignIn.EXTRA_ID_TOKEN, idToken));
    }

    @Test
    public void signOutEndsTheLogin() {
        assertFalse(CocosNativeCallAndroid.lottery_firebaseIsLogin_lottery());
        googleLogin("g-user-2", "g-token-2");
        assertTrue(CocosNativeCallAndroid.lottery_firebaseIsLogin_lottery());

        CocosNativeCallAndroid.lottery_firebaseSignOut_lottery();
        AppHost.idle();
        assertFalse(CocosNativeCallAndroid.lottery_firebaseIsLogin_lottery());
    }

    @Test
    public void userInfoReachesTheGameOnlyWhenSignedIn() {
        CocosNativeCallAndroid.lottery_getFirebaseUserInfo_lottery();
        AppHost.idle();
        assertTrue("user info sent with nobody signed in", AppHost.scripts().isEmpty());

        googleLogin("g-user-3", "Ann");
        CocosNativeCallAndroid.lottery_getFirebaseUserInfo_lottery();
        AppHost.idle();
        assertEquals("[{\"label\":\"Ann\",\"section\":\"\",\"group\":\"Ann\"}]",
                AppHost.scripts().toString());
    }

    @Test
    public void failedSignInClosesTheDialogAndShowsAToast() {
        CocosNativeCallAndroid.lottery_googleLogin_lottery();
        Dialog progress = ShadowDialog.getLatestDialog();
        answer(GoogleSignIn.ACTION_SIGN_IN, Activity.RESULT_CANCELED, null);

        assertFalse(progress.isShowing());
        assertEquals(1, ShadowToast.shownToastCount());
        assertFalse(CocosNativeCallAndroid.lottery_firebaseIsLogin_lottery());

        // Facebook: a result without an account -> onError -> the same toast path.
        CocosNativeCallAndroid.lottery_facebookLogin_lottery();
        answer(LoginManager.ACTION_LOGIN, Activity.RESULT_OK, new Intent());
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(CocosNativeCallAndroid.lottery_firebaseIsLogin_lottery());
        assertTrue(AppHost.scripts().isEmpty());
    }
}
