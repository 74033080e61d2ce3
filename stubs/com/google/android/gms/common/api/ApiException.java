// Stand-in for Play services' API exception: the error a failed Google sign-in reports.
package com.google.android.gms.common.api;

public class ApiException extends Exception {

    public ApiException(String message) {
        super(message);
    }
}
