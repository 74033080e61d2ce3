// Stand-in for the AppLovin SDK's AppLovinAdRewardListener; not the real SDK.
package com.applovin.sdk;

import java.util.Map;

public interface AppLovinAdRewardListener {

    void validationRequestFailed(AppLovinAd ad, int errorCode);

    void userRewardVerified(AppLovinAd ad, Map<String, String> response);

    void userRewardRejected(AppLovinAd ad, Map<String, String> response);

    void userOverQuota(AppLovinAd ad, Map<String, String> response);

    void userDeclinedToViewAd(AppLovinAd ad);
}
