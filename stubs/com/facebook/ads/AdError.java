// Stand-in for the Audience Network SDK's AdError: a code and a message.
package com.facebook.ads;

public class AdError {

    // reported for a load the network refuses (e.g. an empty placement id)
    static final int INVALID_REQUEST = 1001;

    private final int errorCode;
    private final String errorMessage;

    AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
