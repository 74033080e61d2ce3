/*
 * Drives the app through Robolectric and prints, rather than asserts, what start-up left behind:
 * the view tree, the registered receivers, the ad and sign-in objects and the analytics state.
 * launcher goes through AppHost.start, which builds LauncherEmptyActivity and then MainActivity
 * from the Intent the launcher started, while testScreen builds TestActivity on its own. Both
 * print their view tree with printViews, which walks it depth first.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.view.View;
import android.view.ViewGroup;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.lorsalin.lottery.App;
import com.lorsalin.lottery.MainActivity;
import com.lorsalin.lottery.TestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import app.main.AppModule;
import app.state.AppState;
import app.util.PrefsNetworkHelper;

/**
 * Starts the app under Robolectric, as a device would, and prints what runs:
 * {@code mvn -B -q test -Dtest=AppStart#launcher} (the game's start) or
 * {@code mvn -B -q test -Dtest=AppStart#testScreen} (the test screen). Not a test.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void launcher() {
        MainActivity main = AppHost.start().get();
        // Runs the main looper until the preference read here becomes non-empty, so the lines
        // below see work that start-up finishes later. The result is ignored, so after 500 rounds
        // of about 10 ms each the method goes on and prints whatever is there.
        AppHost.until(() -> !PrefsNetworkHelper.getString(App.instance, "", "").isEmpty());
        System.out.println("LauncherEmptyActivity handed over to: " + main.getClass().getName()
                + ", in the foreground: " + AppState.isForeground);
        System.out.println("Root layout " + main.getRootView().getClass().getSimpleName() + ":");
        printViews(main.getRootView(), "  ");
        // Prints true only when the mask view's direct parent is the root view; a mask nested one
        // level deeper prints false.
        System.out.println("Mask view (R.layout.main_mask) in the root layout: "
                + (AppModule.getInstance().maskView.getParent() == main.getRootView()));
        System.out.println("Receivers registered:");
        for (ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            BroadcastReceiver receiver = w.getBroadcastReceiver();
            System.out.println("  " + receiver.getClass().getName());
        }
        System.out.println("Rewarded video: " + AppModule.getInstance().rewardVideoAd
                + ", sign-in helper: " + AppModule.getInstance().loginHelper);
        System.out.println("Mediation SDK initialised for: " + mediation.AdManager.getInitializedAdTypes());
        System.out.println("Analytics events sent: " + FirebaseAnalytics.loggedEvents.size());
        System.out.println("Firebase analytics: " + App.instance.firebaseAnalytics
                + ", value stored under the hidden preference key: "
                + PrefsNetworkHelper.getString(App.instance, "", ""));
    }

    @Test
    public void testScreen() {
        TestActivity screen = Robolectric.buildActivity(TestActivity.class).setup().get();
        System.out.println("Running: " + screen.getClass().getName());
        printViews(screen.findViewById(android.R.id.content), "  ");
    }

    private static void printViews(View view, String indent) {
        // Views without an id print no suffix; any other view prints its resource entry name, so
        // android.R.id.content prints as #content.
        String id = view.getId() == View.NO_ID ? ""
                : " #" + view.getResources().getResourceEntryName(view.getId());
        System.out.println(indent + view.getClass().getSimpleName() + id);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Each level adds two spaces to the indent, so the root prints with two and its
                // children with four.
                printViews(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
