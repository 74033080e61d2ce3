// Stand-in for the Tapjoy SDK's TJPlacement: a request always gets placeholder content, and showing it
// reports shown and then dismissed, all on the main looper; nothing is drawn; not the real SDK.
package com.tapjoy;

import android.os.Handler;
import android.os.Looper;

public class TJPlacement {

    private final TJPlacementListener listener;

    TJPlacement(TJPlacementListener listener) {
        this.listener = listener;
    }

    public void requestContent() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> listener.onRequestSuccess(this));
        handler.post(() -> listener.onContentReady(this));
    }

    public void showContent() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> listener.onContentShow(this));
        handler.post(() -> listener.onContentDismiss(this));
    }
}
