/*
 * Holds event names and other shared strings for the ad code, each produced once by
 * StringDecoder.decode when the class is first initialized, so every field is filled before any
 * other class can read it. The first four fields are final; the rest are plain public statics that
 * any caller may reassign at run time, and such a write is then seen by every later reader.
 */
package app.ads;

import strings.StringDecoder;

public class AdStringConstants {

    /**
     * These are final but not compile-time constants, so classes that read them get the decoded
     * value at run time instead of a copy inlined into their own bytecode.
     */
    public static final String EVENT_INIT_TIME = StringDecoder.decode(new byte[]{}, "");
    public static final String EVENT_FIRST_LAUNCH_INIT_TIME = StringDecoder.decode(new byte[]{}, "");

    public static final String appLaunch = StringDecoder.decode(new byte[]{}, "");

    public static final String appLaunchFirst = StringDecoder.decode(new byte[]{}, "");

    /**
     * From here on the fields are not final, so each value holds only until some code assigns a
     * new one.
     */
    public static String firstResume = StringDecoder.decode(new byte[]{}, "");

    public static String exitEvent = StringDecoder.decode(new byte[]{}, "");

    public static String osArchEvent = StringDecoder.decode(new byte[]{}, "");

    public static String pushMessageEvent = StringDecoder.decode(new byte[]{}, "");

    public static String notificationClickEvent = StringDecoder.decode(new byte[]{}, "");

    public static String interstitialClick = StringDecoder.decode(new byte[]{}, "");

    public static String firstLaunchInterstitialClick = StringDecoder.decode(new byte[]{}, "");

    public static String adShown = StringDecoder.decode(new byte[]{}, "");

    public static String adShownFirstLaunch = StringDecoder.decode(new byte[]{}, "");

    public static String adRewarded = StringDecoder.decode(new byte[]{}, "");

    public static String adRewardedFirstLaunch = StringDecoder.decode(new byte[]{}, "");

    public static String rewardSource = StringDecoder.decode(new byte[]{}, "");

    /**
     * The numbered fields up to constantString29 follow the same decode-at-initialization pattern
     * as the named ones above.
     */
    public static String constantString17 = StringDecoder.decode(new byte[]{}, "");

    public static String constantString18 = StringDecoder.decode(new byte[]{}, "");
    public static String constantString19 = StringDecoder.decode(new byte[]{}, "");
    public static String constantString20 = StringDecoder.decode(new byte[]{}, "");
    public static String constantString21 = StringDecoder.decode(new byte[]{}, "");
    public static String constantString22 = StringDecoder.decode(new byte[]{}, "");
    public static String constantString23 = StringDecoder.decode(new byte[]{}, "");
    public static String constantString24 = StringDecoder.decode(new byte[]{}, "");
    public static String constantString25 = StringDecoder.decode(new byte[]{}, "");
    public static String constantString26 = StringDecoder.decode(new byte[]{}, "");
    public static String constantString27 = StringDecoder.decode(new byte[]{}, "");
    public static String constantString28 = StringDecoder.decode(new byte[]{}, "");
    public static String constantString29 = StringDecoder.decode(new byte[]{}, "");

}
