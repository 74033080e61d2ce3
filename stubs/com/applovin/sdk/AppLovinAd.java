// Stand-in for the AppLovin SDK's AppLovinAd: a plain marker for a loaded placeholder ad; not the real SDK.
package com.applovin.sdk;

public interface AppLovinAd {
}
