// Stand-in for Play services' API exception: the error a failed Google sign-in reports.
package com.google.android.gms.common.api;

public class b_2 extends Exception {

    public b_2(String message) {
        super(message);
    }
}
