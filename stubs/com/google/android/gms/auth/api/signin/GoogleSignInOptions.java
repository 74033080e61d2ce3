// Stand-in for Play services' GoogleSignInOptions: keeps the client id and e-mail request; nothing reads them.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {

    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(null, false);

    final String clientId;
    final boolean requestEmail;

    private GoogleSignInOptions(String clientId, boolean requestEmail) {
        this.clientId = clientId;
        this.requestEmail = requestEmail;
    }

    public static class Builder {

        private String clientId;
        private boolean requestEmail;

        public Builder(GoogleSignInOptions options) {
            clientId = options.clientId;
            requestEmail = options.requestEmail;
        }

        // request an id token for this client id
        public Builder requestIdToken(String clientId) {
            this.clientId = clientId;
            return this;
        }

        public Builder requestEmail() {
            requestEmail = true;
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(clientId, requestEmail);
        }
    }
}
