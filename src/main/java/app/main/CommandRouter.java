/*
 * Routes string instructions to a refresh of one of two offerwalls. The constructor builds both
 * offerwalls from the activity. dispatch compares the instruction's hash against two constants,
 * confirms with equals and refreshes the matching offerwall; any other instruction does nothing.
 */
package app.main;

import android.app.Activity;
import android.text.TextUtils;

import app.offerwall.SupersonicOfferwall;
import app.offerwall.TapjoyOfferwall;

import strings.StringDecoder;

public class CommandRouter {


    private SupersonicOfferwall supersonicOfferwall;
    private TapjoyOfferwall tapjoyOfferwall;

    public CommandRouter(Activity activity) {
        supersonicOfferwall = new SupersonicOfferwall(activity);
        tapjoyOfferwall = new TapjoyOfferwall(activity);

        TextUtils.equals(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
    }

    /**
     * 分发指令
     */
    public void dispatch(String instruction) {
        // Match the instruction by hash first, then by value
        int hashCode = instruction.hashCode();
        int index;
        // A hash match alone is not enough because different strings can share a hash, so equals
        // confirms it; a null instruction throws NullPointerException at hashCode.
        if (hashCode != -927389981) {
            if (hashCode == -880962223 && instruction.equals(StringDecoder.decode(new byte[]{}, ""))) {
                index = 1;
            } else {
                index = -1;
            }
        } else if (instruction.equals(StringDecoder.decode(new byte[]{}, ""))) {
            index = 0;
        } else {
            index = -1;
        }
        // Index 0 refreshes the first offerwall, 1 the second, and -1 falls through to default
        // with no action.
        switch (index) {
            case 0:
                supersonicOfferwall.refresh();
                break;
            case 1:
                tapjoyOfferwall.refresh();

                TextUtils.equals(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                break;
            default:
                break;
        }
    }
}
