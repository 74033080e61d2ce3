// Stand-in for androidx ContextCompat: the two look-ups the project calls, on the platform Context.
package androidx.core.content;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class ContextCompat {

    // drawable
    public static Drawable f(Context context, int id) {
        return context.getDrawable(id);
    }

    // colour
    public static int s(Context context, int id) {
        return context.getColor(id);
    }
}
