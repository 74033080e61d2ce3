// Stand-in for Firebase Messaging's singleton: it only keeps the auto-init flag it is given.
package com.google.firebase.messaging;

public class a_2 {

    private static final a_2 INSTANCE = new a_2();

    private boolean autoInitEnabled;

    private a_2() {
    }

    public static a_2 Md() {
        return INSTANCE;
    }

    public void bo(boolean enabled) {
        autoInitEnabled = enabled;
    }
}
