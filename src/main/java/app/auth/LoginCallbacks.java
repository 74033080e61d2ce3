package app.auth;

/**
 * How a sign-in ends.
 */
public interface LoginCallbacks {
    void onLoginSuccess(String source, String identity);

    void onLoginFailed(String source, String message);
}
