// Stand-in for Play services' GoogleSignInAccount: the account id and id token that the sign-in result carried.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {

    private final String id;
    private final String idToken;

    GoogleSignInAccount(String id, String idToken) {
        this.id = id;
        this.idToken = idToken;
    }

    public String getIdToken() {
        return idToken;
    }

    public String getId() {
        return id;
    }
}
