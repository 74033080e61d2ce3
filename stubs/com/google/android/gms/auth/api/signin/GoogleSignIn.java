// Stand-in for Play services' GoogleSignIn: the result succeeds only with the account that the result Intent carries.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;

import com.google.android.gms.tasks.Task;

public class GoogleSignIn {

    // Action of the Intent that getSignInIntent() returns.
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.SIGN_IN";
    // Extras that the sign-in screen (or a test) puts into the result Intent.
    public static final String EXTRA_ACCOUNT_ID = "com.google.android.gms.auth.EXTRA_ACCOUNT_ID";
    public static final String EXTRA_ID_TOKEN = "com.google.android.gms.auth.EXTRA_ID_TOKEN";

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null) {
            return Task.forFailure(new ApiException("no sign-in result"));
        }
        String id = data.getStringExtra(EXTRA_ACCOUNT_ID);
        if (id == null || id.isEmpty()) {
            return Task.forFailure(new ApiException("no account in the sign-in result"));
        }
        return Task.forResult(new GoogleSignInAccount(id, data.getStringExtra(EXTRA_ID_TOKEN)));
    }
}
