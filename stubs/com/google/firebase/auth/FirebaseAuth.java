// Stand-in for Firebase Auth: signs in only with a credential that carries a non-empty token; the user is made from that token.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (credential == null || credential.token == null || credential.token.isEmpty()) {
            return Task.forFailure(new IllegalArgumentException("no token in the credential"));
        }
        // The account is the one handed in: its token serves as both id and display name.
        currentUser = new FirebaseUser(credential.token, credential.providerId, credential.token);
        return Task.<AuthResult>forResult(new AuthResult() {
        });
    }

    public void signOut() {
        currentUser = null;
    }
}
