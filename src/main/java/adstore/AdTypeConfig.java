package adstore;

/**
 * One placement of an ad kind from the ad config: its networks in order, and whether it is on.
 */
public class AdTypeConfig {
    public int[] ids;
    public boolean enabled;
}
