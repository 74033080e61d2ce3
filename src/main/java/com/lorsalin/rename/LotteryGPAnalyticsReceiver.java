/*
 * Handles a campaign referrer broadcast. When the intent holds a non-empty campaign string under
 * campaignExtraKey, selected query parameters are parsed from it and sent as an analytics event,
 * and every extra is logged. The campaign is then stored in preferences, capped at 1024
 * characters, and AppModule.hostCallback is told. Failures in tracking or logging are swallowed,
 * so storing and the callback still happen.
 */
package com.lorsalin.rename;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import app.main.AppModule;
import app.util.EventTracker;
import app.util.PrefsNetworkHelper;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import strings.StringDecoder;

public class LotteryGPAnalyticsReceiver extends BroadcastReceiver {
    public static String campaignExtraKey = StringDecoder.decode(new byte[]{}, "");

    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent.hasExtra(campaignExtraKey)) {
            String campaign = intent.getStringExtra(campaignExtraKey);
            if(TextUtils.isEmpty(campaign) == false) {
                try {
                    this.trackCampaign(context, campaign);
                    String tag = StringDecoder.decode(new byte[]{}, "");
                    Log.v(tag, campaign);
                    Bundle bundle = intent.getExtras();
                    if(bundle != null) {
                        Set<String> bundleKeys = bundle.keySet();
                        Iterator<String> iterator = bundleKeys.iterator();
                        String newValue;
                        String key;
                        while (iterator.hasNext()) {
                            key = iterator.next();
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                // A null value in the bundle throws here; the catch then skips
                                // logging the remaining keys, but storing below still runs.
                                newValue = bundle.get(key).toString();
                            } else {
                                // On older versions a value that is not a String makes this cast
                                // throw, with the same effect.
                                newValue = (String) bundle.get(key);
                            }
                            if(TextUtils.isEmpty(newValue) == false) {
                                tag = StringDecoder.decode(new byte[]{}, "");
                                Log.v(tag + key, newValue);
                            }
                        }
                    }
                } catch (Exception e) {}
                // A 1500-character campaign, for example, is stored as its first 1024 characters.
                int maxLength = 1024;
                if(campaign.length() > maxLength) {
                    campaign = campaign.substring(0, maxLength);
                }
                String tag = StringDecoder.decode(new byte[]{}, "");
                PrefsNetworkHelper.saveString(context, tag, campaign);
                // With no host callback registered the campaign is only stored and nobody is told.
                if(null != AppModule.hostCallback) {
                    AppModule.hostCallback.onReceiveAdwords();
                }
            }
        }
    }

    private void trackCampaign(Context context, String campaign) {
        String prefix = StringDecoder.decode(new byte[]{}, "");
        // The campaign is appended to a prefix and parsed as a Uri so that its query parameters
        // can be read by name.
        String params = prefix + campaign;
        Uri uri = Uri.parse(params);
        List<String> constList = Arrays.asList(StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""));
        // A LinkedHashMap keeps the order of the key list in the event and in the log lines; keys
        // whose values are missing or empty are left out.
        Map<String, String> params_map = new LinkedHashMap<>();
        for (String key : constList) {
            this.putQueryParam(uri, key, params_map);
        }
        for(Map.Entry<String, String> entry : params_map.entrySet()) {
            String str_key = entry.getKey();
            String str_value = entry.getValue();
            String tag = StringDecoder.decode(new byte[]{}, "");
            Log.v(tag, str_key + StringDecoder.decode(new byte[]{}, "") + str_value);
        }
        String tag = StringDecoder.decode(new byte[]{}, "");
        // The event is sent even when no key matched, carrying an empty map.
        EventTracker.onEvent(context, tag, params_map);
    }

    private void putQueryParam(Uri uri, String key, Map<String, String> params_map) {
        // Only the first value of a repeated parameter is kept.
        String value = uri.getQueryParameter(key);
        if(TextUtils.isEmpty(value) == false) {
            params_map.put(key, value);
        }
    }
}
