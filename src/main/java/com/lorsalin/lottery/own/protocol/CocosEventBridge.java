/*
 * Implements HostCallback by forwarding native events into the Cocos JavaScript runtime. Each
 * callback first calls canCallCocosMethod, which needs MainActivity.INSTANCE set and
 * AppState.cocosReady true, and drops the event otherwise, with no queueing or retry. When
 * allowed, it posts a Runnable to the GL thread, where a script is built by joining fixed
 * fragments with the arguments and passed to Cocos2dxJavascriptJavaBridge.evalString. Arguments go
 * in as raw text, so callers must pass values already in a form the script accepts, such as JSON.
 * afterShare also reads and clears the shared ShareHelper.lastTarget.
 */
package com.lorsalin.lottery.own.protocol;

import com.lorsalin.lottery.MainActivity;

import app.util.Logger;
import app.util.ShareHelper;
import app.host.HostCallback;
import app.state.AppState;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

import strings.StringDecoder;

public class CocosEventBridge implements HostCallback {


    private final static String COCOS_CLASS_NAME = StringDecoder.decode(new byte[]{}, "");

    @Override
    public boolean canCallCocosMethod() {
        // The check runs on the caller's thread at call time and is not repeated when the posted
        // Runnable later runs on the GL thread.
        return MainActivity.INSTANCE != null && AppState.cocosReady;
    }

    @Override
    public void onLoginBindToken(final String tokenObj) {
        if (!canCallCocosMethod()) {
            return;
        }
        // runOnGLThread is used because evalString runs script in the Cocos engine, whose
        // JavaScript context is driven on the GL thread.
        MainActivity.INSTANCE.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // tokenObj is placed between two fixed fragments unchanged; with tokenObj {"a":1},
                // the evaluated text is the first fragment, then {"a":1}, then the second
                // fragment.
                Cocos2dxJavascriptJavaBridge.evalString(StringDecoder.decode(new byte[]{}, "")+tokenObj+StringDecoder.decode(new byte[]{}, ""));
            }
        });
    }

    @Override
    public void updatePersonInfo(final String info) {
        if (!canCallCocosMethod()) {
            return;
        }
        MainActivity.INSTANCE.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // info is inserted without escaping, so any quote or bracket in it becomes part of
                // the script.
                Cocos2dxJavascriptJavaBridge.evalString(StringDecoder.decode(new byte[]{}, "")+info+StringDecoder.decode(new byte[]{}, ""));
            }
        });
    }

    @Override
    public void onAccountKitMobile(final String phone) {
        if (!canCallCocosMethod()) {
            return;
        }
        MainActivity.INSTANCE.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(StringDecoder.decode(new byte[]{}, "")+phone+StringDecoder.decode(new byte[]{}, ""));
            }
        });
    }

    @Override
    public void onVideoAdOpen(final  String event,
                              final String powerInfo) {
        if (!canCallCocosMethod()) {
            return;
        }
        MainActivity.INSTANCE.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // event and powerInfo are placed, in that order, between three fixed fragments.
                Cocos2dxJavascriptJavaBridge.evalString(StringDecoder.decode(new byte[]{}, "")+event+StringDecoder.decode(new byte[]{}, "")+powerInfo+StringDecoder.decode(new byte[]{}, ""));
            }
        });
    }

    @Override
    public void onVideoAdRewarded(final String event,
                                  final String rewardItem) {
        if (!canCallCocosMethod()) {
            return;
        }
        MainActivity.INSTANCE.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // Same layout as onVideoAdOpen, with rewardItem in the second slot.
                Cocos2dxJavascriptJavaBridge.evalString(StringDecoder.decode(new byte[]{}, "")+event+StringDecoder.decode(new byte[]{}, "")+rewardItem+StringDecoder.decode(new byte[]{}, ""));
            }
        });
    }
    @Override
    public void onVideoAdClose(final String event,
                               final String powerInfo,
                               final boolean complete) {
        if (!canCallCocosMethod()) {
            return;
        }

        MainActivity.INSTANCE.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // complete is joined as Java boolean text, so the script receives the literal true
                // or false after powerInfo.
                Cocos2dxJavascriptJavaBridge.evalString(StringDecoder.decode(new byte[]{}, "")+event+StringDecoder.decode(new byte[]{}, "")+powerInfo+StringDecoder.decode(new byte[]{}, "")+complete+StringDecoder.decode(new byte[]{}, ""));
            }
        });
    }


    @Override
    public void onVideoAdLoadFail(final String event,
                                  final String powerInfo) {
        if (!canCallCocosMethod()) {
            return;
        }
        MainActivity.INSTANCE.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // Follows the onVideoAdOpen layout, so the script sees event and powerInfo in the
                // same positions.
                Cocos2dxJavascriptJavaBridge.evalString(StringDecoder.decode(new byte[]{}, "")+event+StringDecoder.decode(new byte[]{}, "")+powerInfo+StringDecoder.decode(new byte[]{}, ""));
            }
        });
    }

    @Override
    public void onResume() {
        if (!canCallCocosMethod()) {
            return;
        }
        MainActivity.INSTANCE.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                StringDecoder.decode(new byte[]{}, "");
                // With no arguments, the evaluated script is a single fixed string on every call.
                Cocos2dxJavascriptJavaBridge.evalString(StringDecoder.decode(new byte[]{}, ""));
            }
        });
    }

    @Override
    public void onPause() {
        if (!canCallCocosMethod()) {
            return;
        }
        MainActivity.INSTANCE.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                StringDecoder.decode(new byte[]{}, "");
                // Like onResume, this evaluates one fixed string each time the app pauses, if the
                // engine is ready.
                Cocos2dxJavascriptJavaBridge.evalString(StringDecoder.decode(new byte[]{}, ""));
            }
        });
    }



    @Override
    public void afterShare() {
        if (!canCallCocosMethod()) {
            return;
        }

        MainActivity.INSTANCE.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // lastTarget and isCooldownOver are read when the Runnable runs on the GL thread,
                // not when afterShare is called, so their values reflect that later moment.
                if (ShareHelper.lastTarget != null) {
                    Cocos2dxJavascriptJavaBridge.evalString(StringDecoder.decode(new byte[]{}, "")+ShareHelper.lastTarget+StringDecoder.decode(new byte[]{}, "")+ShareHelper.isCooldownOver()+StringDecoder.decode(new byte[]{}, ""));
                    // Clearing the target means a repeated afterShare with no new share recorded
                    // sends nothing, so each recorded target reaches the script at most once.
                    ShareHelper.lastTarget = null;
                }
            }
        });

    }

    // value is boolean
    @Override
    public void networkStatusChanged(final boolean isConnected) {
        if (!canCallCocosMethod()) {
            return;
        }
        MainActivity.INSTANCE.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // isConnected is concatenated as the text true or false, for example the first
                // fragment, then false, then the second when the network drops.
                Cocos2dxJavascriptJavaBridge.evalString(StringDecoder.decode(new byte[]{}, "")+isConnected+StringDecoder.decode(new byte[]{}, ""));
            }
        });

    }

    @Override
    public void onReceiveAdwords() {
        if (!canCallCocosMethod()) {
            return;
        }
        MainActivity.INSTANCE.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                StringDecoder.decode(new byte[]{}, "");
                // The script text is fixed; nothing about the received referrer data is passed in
                // this call.
                Cocos2dxJavascriptJavaBridge.evalString(StringDecoder.decode(new byte[]{}, ""));
            }
        });


    }

    @Override
    public void adEvent(final String event)
    {
        if (!canCallCocosMethod()) {
            return;
        }

        MainActivity.INSTANCE.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // event is inserted unchanged between two fixed fragments, the same
                // single-argument pattern as onLoginBindToken.
                Cocos2dxJavascriptJavaBridge.evalString(StringDecoder.decode(new byte[]{}, "")+event+StringDecoder.decode(new byte[]{}, ""));
            }
        });

    }

    @Override
    public void onBackPressed() {
        if (!canCallCocosMethod()) {
            return;
        }
        MainActivity.INSTANCE.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                StringDecoder.decode(new byte[]{}, "");
                // Evaluates a fixed script; whatever back handling follows happens in the script,
                // since nothing else is done here.
                Cocos2dxJavascriptJavaBridge.evalString(StringDecoder.decode(new byte[]{}, ""));
            }
        });
    }

    @Override
    public void onPackageAdd(final String packageName) {
        if (!canCallCocosMethod()) {
            return;
        }
        MainActivity.INSTANCE.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // packageName is inserted unchanged, so the script receives the exact name
                // reported for the newly added package.
                Cocos2dxJavascriptJavaBridge.evalString(StringDecoder.decode(new byte[]{}, "") + packageName + StringDecoder.decode(new byte[]{}, ""));
            }
        });
    }

    @Override
    public void onInterstitialAdClose() {
        if (!canCallCocosMethod()) {
            return;
        }
        MainActivity.INSTANCE.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // The log call runs on the GL thread just before evaluation, and only when the
                // readiness check passed.
                Logger.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                StringDecoder.decode(new byte[]{}, "");
                Cocos2dxJavascriptJavaBridge.evalString(StringDecoder.decode(new byte[]{}, ""));
            }
        });
    }

}
