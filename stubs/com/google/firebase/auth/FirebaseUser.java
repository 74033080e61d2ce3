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

    public String getUid() {
        return uid;
    }

    public String getProviderId() {
        return providerId;
    }

    // the stand-in knows no e-mail
    public String getEmail() {
        return null;
    }

    // the stand-in has no photo
    public Uri getPhotoUrl() {
        return null;
    }
}
