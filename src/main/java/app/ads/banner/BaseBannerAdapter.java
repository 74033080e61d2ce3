/*
 * Routes renderHolder through bindAdHolder with a BannerHolder cast. bindAdHolder by default just
 * calls AdAdapter's rendering, so subclasses override it to insert their view.
 */
package app.ads.banner;

import ads.AdAdapter;
import ads.AdHolder;

import android.content.Context;

public abstract class BaseBannerAdapter extends AdAdapter {
    @Override
    public void renderHolder(AdHolder adHolder) {
        this.bindAdHolder((BannerHolder) adHolder);
    }

    public BaseBannerAdapter(Context context, String placement) {
        super(context, placement);
    }

    public void bindAdHolder(BannerHolder holder) {
        super.renderHolder(holder);
    }
}
