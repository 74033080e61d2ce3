package ads;

import android.view.View;

/**
 * Hears a banner holder show its ad.
 */
public interface AdEventListener {
    void onAdShown(View view, AdAdapter adapter);
}
