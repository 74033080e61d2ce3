// Stand-in for the Firebase app initializer: there is no Firebase here, so initializing does nothing.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {

    public static void initializeApp(Context context) {
    }
}
