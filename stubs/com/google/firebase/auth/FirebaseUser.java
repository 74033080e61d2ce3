// Stand-in for Firebase Auth's FirebaseUser: the account made from the credential that signed in.
package com.google.firebase.auth;

import android.net.Uri;

public class FirebaseUser {

    private final String uid;
    private final String providerId;
    private final String displayName;

    FirebaseUser(String uid, String providerId, String displayName) {
        this.uid = uid;
        this.providerId = providerId;
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }

    // user id
    public String vR() {
        return uid;
    }

    // provider id
    public String vS() {
        return providerId;
    }

    // display name
    public String KD() {
        return displayName;
    }

    // e-mail: the stand-in knows none
    public String KE() {
        return null;
    }

    // the stand-in has no photo
    public Uri getPhotoUrl() {
        return null;
    }
}
