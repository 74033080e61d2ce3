// Stand-in for the mediation SDK's banner view: a plain placeholder of one solid colour; not the real SDK.
package mediation;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

public class BannerView extends FrameLayout {

    private static final int HEIGHT_DP = 50;

    BannerEventListener bannerListener;

    public BannerView(Context context) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
        setMinimumHeight((int) (HEIGHT_DP * context.getResources().getDisplayMetrics().density));
    }

    public void setBannerListener(BannerEventListener listener) {
        bannerListener = listener;
    }
}
