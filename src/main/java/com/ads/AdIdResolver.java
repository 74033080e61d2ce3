package com.ads;

/**
 * Turns a network named in the ad config (its key as text, e.g. "3") into the key the
 * adapter factories know.
 */
public final class AdIdResolver {
    public static final int FACEBOOK = 2;
    public static final int ADMOB = 3;
    public static final int APPLOVIN = 8;
    public static final int MANAGED = 15;
    public static final int ADMOB_SECONDARY = 18;

    private AdIdResolver() {
    }

    /** @return the network's key, or -1 for text that names no network a factory creates */
    public static int toId(String name) {
        int id;
        try {
            id = Integer.parseInt(name == null ? "" : name.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
        switch (id) {
            case FACEBOOK:
            case ADMOB:
            case APPLOVIN:
            case MANAGED:
            case ADMOB_SECONDARY:
                return id;
            default:
                return -1;
        }
    }
}
