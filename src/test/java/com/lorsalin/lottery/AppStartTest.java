/*
 * Startup tests. A full start through AppHost checks the root view's layers, the receivers
 * registered on the application, the ad manager, the login helper, the initialized ad types and
 * the launch analytics. A second MainActivity that is not the task root must finish during create,
 * and destroying it must leave the first instance running. The test screen's buttons vibrate for
 * 80 ms, then start MainActivity and finish the screen.
 */
package com.lorsalin.lottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Vibrator;
import android.widget.RelativeLayout;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.lorsalin.rename.LotteryPackageReceiver;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import app.main.AppModule;
import host.AppHost;
import mediation.AdManager.AdType;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherHandsOverToMainActivityWhichStartsTheApp() {
        // Clearing first means the at-least-two check below counts only events from this launch.
        FirebaseAnalytics.loggedEvents.clear();
        MainActivity main = AppHost.start().get();

        assertSame(main, MainActivity.INSTANCE);
        RelativeLayout root = main.getRootView();
        // Child order matters: the GL surface sits at index 0, with the mask view at index 1 above
        // it.
        assertTrue(root.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        assertSame(AppModule.getInstance().maskView, root.getChildAt(1));
        List<Object> receivers = new ArrayList<>();
        // Collects the receiver objects so the network receiver can be matched by identity and the
        // package receiver by type.
        for (ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            receivers.add(w.getBroadcastReceiver());
        }
        assertTrue(receivers.contains(AppModule.getInstance().networkReceiver));
        assertTrue(receivers.stream().anyMatch(r -> r instanceof LotteryPackageReceiver));
        assertNotNull(AppModule.getInstance().rewardVideoAd);
        assertNotNull(AppModule.getInstance().loginHelper);
        assertTrue(mediation.AdManager.getInitializedAdTypes()
                .containsAll(EnumSet.of(AdType.INTERSTITIAL, AdType.REWARDED_VIDEO, AdType.BANNER)));
        assertTrue("launch and os-arch events", FirebaseAnalytics.loggedEvents.size() >= 2);
        assertNotNull(App.instance.firebaseAnalytics);
    }

    @Test
    public void aSecondInstanceOutsideTheTaskRootFinishesAndLeavesTheGameRunning() {
        MainActivity game = AppHost.start().get();
        ActivityController<MainActivity> second = Robolectric.buildActivity(MainActivity.class);
        // Must be set before create, since create is where the task-root check makes the duplicate
        // finish.
        shadowOf(second.get()).setIsTaskRoot(false);

        second.create();
        assertTrue(second.get().isFinishing());
        // its destroy must not end the process that the game runs in
        second.destroy();
        // MainActivity.INSTANCE still points at the first activity after the duplicate is
        // destroyed.
        assertSame(game, MainActivity.INSTANCE);
    }

    @Test
    public void testScreenVibratesAndOpensTheGame() {
        TestActivity screen = Robolectric.buildActivity(TestActivity.class).setup().get();

        screen.findViewById(com.brick.vs.balls.bounce.R.id.vibrateBtn).performClick();
        // The vibrate button asks the shadow vibrator for exactly 80 ms.
        assertEquals(80L, shadowOf(screen.getSystemService(Vibrator.class)).getMilliseconds());

        screen.findViewById(com.brick.vs.balls.bounce.R.id.goGameBtn).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Starting the game also finishes the test screen, so it does not stay on the back stack.
        assertTrue(screen.isFinishing());
    }
}
