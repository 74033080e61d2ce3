/*
 * Handles the broadcasts fired when a notification is tapped or dismissed. It reads an int action
 * code and an optional string payload from extras under the two keys set once in the static block.
 * Code 10 records a click event, logs, and opens MainActivity carrying the payload; code 11 only
 * logs; any other code, including the -1 used when the code extra is absent, does nothing. A
 * sender must put its extras under these same keys for its codes to be recognised.
 */
package com.lorsalin.rename;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lorsalin.lottery.MainActivity;
import com.lorsalin.lottery.game.GameConfig;

import app.ads.AdStringConstants;
import app.util.EventTracker;
import app.util.Logger;

import strings.StringDecoder;

public class LotteryFireBaseNotifBroadcast extends BroadcastReceiver {

    public static String codeExtraKey = "";//通知动作码的extra Key
    public static String dataExtraKey = "";//传给启动Activity的数据的extra Key

    static {
        /**
         * 初始化noticationExtra
         */
        codeExtraKey = StringDecoder.decode(new byte[]{}, "");
        dataExtraKey = StringDecoder.decode(new byte[]{}, "");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The starting value stands only when the intent has no data extra; otherwise it is
        // replaced by whatever getStringExtra returns.
        String value = StringDecoder.decode(new byte[]{}, "");
        if (intent.hasExtra(dataExtraKey)) {
            value =  intent.getStringExtra(dataExtraKey);
        }
        String tag;
        // -1 matches no case, so an intent without the code extra falls through to default and is
        // ignored.
        int code = -1;
        if(intent.hasExtra(codeExtraKey)) {
            code = intent.getIntExtra(codeExtraKey, code);
        }
        // 10: 通知被点击, 11: 通知被清除
        switch (code) {
            case 10:
                // The event is recorded against GameConfig.activity rather than the receiver's
                // context, with the payload as the event value.
                EventTracker.onEvent(GameConfig.activity, AdStringConstants.notificationClickEvent, value);
                tag = StringDecoder.decode(new byte[]{}, "");
                Logger.d(tag);
                this.openMainActivity(context, value);
                break;
            case 11:
                tag =  StringDecoder.decode(new byte[]{}, "");
                Logger.d(tag);
                break;
            default:
                break;
        }
    }

    private void openMainActivity(Context context, String value) {
        Intent intent = new Intent(context, MainActivity.class);
        // A null or empty payload adds no extra, so MainActivity then starts without the data key.
        if(TextUtils.isEmpty(value) == false) {
            String key = StringDecoder.decode(new byte[]{}, "");
            intent.putExtra(key, value);
        }
        // NEW_TASK is needed because the start comes from a receiver's context, not an activity;
        // CLEAR_TOP reuses an existing MainActivity and finishes anything above it.
        int flag = Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED;
        intent.setFlags(flag);
        context.startActivity(intent);
    }
}
