// Stand-in for Firebase Auth's Google credential provider: wraps a Google id token; no id token, no credential.
package com.google.firebase.auth;

public class GoogleAuthProvider {

    public static AuthCredential getCredential(String idToken, String accessToken) {
        if (idToken == null || idToken.isEmpty()) {
            return null;
        }
        return new AuthCredential("google.com", idToken);
    }
}
