package app.state;

/**
 * State shared by the host and the game's bridge.
 */
public final class AppState {
    /** The game's login id (lottery_sendUID_lottery). */
    public static String userId;
    /** MainActivity is resumed. */
    public static boolean isForeground;
    /** The game's director is up, so scripts can be handed to it. */
    public static boolean cocosReady;
    public static boolean isNetworkAvailable;

    private AppState() {
    }
}
