package ads;

import android.content.Context;
import android.view.View;

/**
 * Makes banner adapters by network key, and the holders they render into.
 */
public abstract class AdapterFactory {
    public abstract AdHolder createHolder(AdEventListener listener, View adView, boolean releaseMode);

    /** @return the network's adapter, or null */
    public abstract AdAdapter createAdapter(Context context, int networkKey, String adPlacement, boolean releaseMode);
}
