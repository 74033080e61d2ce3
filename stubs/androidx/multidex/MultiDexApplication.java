// Stand-in for androidx MultiDexApplication: a plain Application (no multidex install is needed here).
package androidx.multidex;

import android.app.Application;

public class MultiDexApplication extends Application {
}
