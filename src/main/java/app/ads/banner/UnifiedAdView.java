/*
 * A bare FrameLayout type that BannerHolder looks up as unifiedAdView.
 */
package app.ads.banner;

import android.widget.FrameLayout;

public class UnifiedAdView extends FrameLayout {
    protected UnifiedAdView() {
        super(null);
    }
}
