/*
 * Holds static state shared by the game code: the current Activity and its class, both set by
 * init, one shared Gson instance for JSON parsing, and constant key strings. init must run before
 * anything reads activity.
 */
package com.lorsalin.lottery.game;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import strings.StringDecoder;

public class GameConfig {

    public static Activity activity;

    public static final String facebookUidKey = StringDecoder.decode(new byte[]{}, "");
    public static final String adwordsReferrerKey = StringDecoder.decode(new byte[]{}, "");
    public static final String LAUNCHER_TYPE = StringDecoder.decode(new byte[]{}, "");
    public static final String rewardReminderKey = StringDecoder.decode(new byte[]{}, "");
    public static final String firstInstallKey = StringDecoder.decode(new byte[]{}, "");
    public static final String firstOnResumeKey = StringDecoder.decode(new byte[]{}, "");


    public static Class activityClass = null;

    public static Gson gson = new GsonBuilder().create();

    /**
     * Replaces both activity fields on each call; activityIn must be non-null, since getClass is
     * called on it.
     */
    public static void init(Activity activityIn) {
        activity = activityIn;
        activityClass = activityIn.getClass();
    }

}
