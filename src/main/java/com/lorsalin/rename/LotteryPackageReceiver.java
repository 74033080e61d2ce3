/*
 * Reacts to package broadcasts by taking the package name from the intent's data string and
 * passing it to AppModule.hostCallback.onPackageAdd when the action equals the expected tag.
 */
package com.lorsalin.rename;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.main.AppModule;

import strings.StringDecoder;

public class LotteryPackageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // 去掉数据Uri的scheme前缀, 得到包名
        String pkg = intent.getDataString().substring(8);
        String action = intent.getAction();
        String tag = StringDecoder.decode(new byte[]{}, "");
        // Calling equals on the tag means a null action simply fails the match.
        if(tag.equals(action)) {
            AppModule.hostCallback.onPackageAdd(pkg);
        }
    }
}
