/*
 * Tests for the offerwall wiring. Setup starts the game, clears the router on AppModule, then
 * sends a user id through the bridge, so every test sees a router created by that call. One test
 * checks that the id reaches AppState, the mediation manager and Tapjoy, and that a repeated id
 * keeps the same router. Two tests check that refreshing either DialogHandler wall shows a dialog
 * that is closed once queued callbacks run. The last checks that fetching a wall URL hands the
 * game a script containing the placement.
 */
package app.offerwall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.lorsalin.lottery.MainActivity;
import com.lorsalin.lottery.own.protocol.CocosNativeCallAndroid;
import com.tapjoy.Tapjoy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.main.AppModule;
import app.main.CommandRouter;
import app.state.AppState;
import host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class OfferwallTest {
    private MainActivity activity;

    @Before
    public void start() {
        activity = AppHost.startGame();
        // Without this reset the router from startGame would already exist, and the test could not
        // tell that sendUID created it.
        AppModule.getInstance().commandRouter = null;
        CocosNativeCallAndroid.lottery_sendUID_lottery("player-42");
        AppHost.idle();
    }

    @Test
    public void sendUidMakesTheRouterOnceWithBothOfferwallsConnected() {
        CommandRouter router = AppModule.getInstance().commandRouter;
        assertNotNull(router);
        assertEquals("player-42", AppState.userId);
        assertEquals("player-42", mediation.AdManager.getUserId());
        assertEquals("player-42", Tapjoy.getUserID());
        assertTrue(Tapjoy.isConnected());

        // A second call with the same id must not replace the router.
        CocosNativeCallAndroid.lottery_sendUID_lottery("player-42");
        assertSame(router, AppModule.getInstance().commandRouter);

        // the instruction names are hidden: no placement matches one, so no wall opens
        int dialogs = ShadowDialog.getShownDialogs().size();
        CocosNativeCallAndroid.lottery_openOfferWall_lottery("offerwall");
        CocosNativeCallAndroid.lottery_openOfferWall_lottery("");
        AppHost.idle();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    /** Refreshes the wall as dispatch would: the dialog opens, and the wall's own callback closes it. */
    private static void assertRefreshOpensTheDialogUntilTheWallAnswers(DialogHandler wall) {
        // Draining the queue first keeps pending startup work from closing the dialog before it is
        // checked. The dialog must be showing straight after refresh, and gone only after the
        // wall's queued callback runs.
        AppHost.idle();
        wall.refresh();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        AppHost.idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void supersonicWallOpensWithTheDialogAndItsCloseDismissesIt() {
        assertRefreshOpensTheDialogUntilTheWallAnswers(new SupersonicOfferwall(activity));
    }

    @Test
    public void tapjoyWallOpensWithTheDialogAndShowingItDismissesIt() {
        assertRefreshOpensTheDialogUntilTheWallAnswers(new TapjoyOfferwall(activity));
    }

    @Test
    public void fyberUrlReachesTheGameWithThePlacement() {
        CocosNativeCallAndroid.lottery_fetchFyberOfferWall_lottery("wall-7");

        // the parameter names are hidden (""), so they fold into one, the placement, and the
        // digest's name is hidden too, so the signature is empty
        assertTrue(AppHost.until(() -> AppHost.scripts().contains("{=wall-7}")));
    }
}
