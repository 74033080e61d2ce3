package ads;

/**
 * What a banner load asks for.
 */
public class AdRequestParams {
    /** the bottom banner (true) or the centre one (false) */
    public final boolean primary;

    public AdRequestParams(boolean primary) {
        this.primary = primary;
    }
}
