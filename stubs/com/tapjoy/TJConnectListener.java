// Stand-in for the Tapjoy SDK's TJConnectListener; not the real SDK.
package com.tapjoy;

public interface TJConnectListener {

    void onConnectSuccess();

    void onConnectFailure();
}
