// Stand-in for Firebase Auth's Facebook credential provider: wraps a Facebook access token.
package com.google.firebase.auth;

public class a_2 {

    public static AuthCredential cS(String token) {
        return new AuthCredential("facebook.com", token);
    }
}
