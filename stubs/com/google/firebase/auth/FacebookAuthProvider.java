// Stand-in for Firebase Auth's Facebook credential provider: wraps a Facebook access token.
package com.google.firebase.auth;

public class FacebookAuthProvider {

    public static AuthCredential getCredential(String token) {
        return new AuthCredential("facebook.com", token);
    }
}
