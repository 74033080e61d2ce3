/*
 * Exposes static entry points that the Cocos2d-x JavaScript side calls to read device, app and
 * stored values, or to trigger ads, sign-in, sharing and analytics on the Android host. Getters
 * answer at once on the caller's thread. Most void calls post their work to the activity's UI
 * thread through AppModule.INSTANCE.runOnUiThread, so they return before the effect happens.
 * Results that must go back to JavaScript later are built off the UI thread, then handed to the GL
 * thread and evaluated with Cocos2dxJavascriptJavaBridge.evalString. Shared state lives in
 * AppModule's instance fields (banners, reward video, login helper, command router), AppState
 * statics and preferences behind PrefsNetworkHelper. AppModule.INSTANCE must be set before nearly
 * every call; only lottery_hash_lottery and lottery_country_lottery check it for null first.
 */
package com.lorsalin.lottery.own.protocol;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.brick.vs.balls.bounce.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.Gson;
import com.lorsalin.lottery.App;
import com.lorsalin.lottery.MainActivity;
import com.lorsalin.lottery.game.GameHelper;
import com.umeng.analytics.MobclickAgent;

import app.util.AppListHelper;
import app.util.Logger;
import app.util.NetworkHelper;
import app.util.ShareHelper;
import app.util.EventTracker;
import app.util.PrefsNetworkHelper;
import app.util.VibrationHelper;

import app.event.AppList;
import app.event.EventMeta;
import app.event.EventCode;

import app.main.AppModule;
import app.main.BannerAd;
import app.main.RewardVideoAd;

import app.ads.AdStringConstants;
import app.ads.InterstitialAds;
import app.ads.AnalyticsInit;

import app.adconfig.ConfigJsonParser;
import app.adconfig.AdConfigLoader;

import app.crypto.StringEncryptor;

import interstitial.AdManager;
import advertising.AdvertisingId;
import app.state.AppState;

import strings.StringDecoder;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Locale;
import java.util.TreeMap;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * cocos2dx的JS和android的JAVA交互类
 */

public class CocosNativeCallAndroid {
    /**
     * Log tag passed to Logger.v by lottery_isNetworkAvailable_lottery and
     * lottery_setGlobalTimeInterval_lottery; it is public and not final, so any code can reassign
     * it.
     */
    public static String COCOS_LOG = StringDecoder.decode(new byte[]{}, "");

    // region public methods

    /**
     * tag: Verbose
     * @param message
     */
    public static void lottery_logV_lottery(String message) {
        // Forwards verbose-level log text from JavaScript to GameHelper unchanged.
        GameHelper.logVerbose(message);
    }

    /**
     * tag: Debug
     * @param message
     */
    public static void logDJsCallJava(String message) {
        GameHelper.logDebug(message);
    }

    /**
     * Android打印toast
     * @param toast cocos调用传过来的值
     */
    public static void toastJsCallJava(final String toast) {
        // Shows the text in a toast through GameHelper; any thread handling is left to GameHelper.
        GameHelper.showToast(toast);
    }

    /**
     * 跳转
     * @param url
     */
    public static void lottery_update_lottery(String url) {
        // GameHelper decides whether the target opens an app or a URL.
        GameHelper.openAppOrUrl(url);
    }

    /**
     * 获取平台
     * @return
     */
    public static String platformJsCallJava() {
        // Returns a fixed decoded string on every call; nothing about the device is read.
        return StringDecoder.decode(new byte[]{}, "");
    }

    public static boolean lottery_isRoot_lottery() {
        // The result comes from GameHelper.isEmulatorEnv, so the flag JavaScript reads here
        // reports the emulator check.
        return GameHelper.isEmulatorEnv();
    }

    public static boolean lottery_isVPN_lottery() {
        return GameHelper.isVpnActive();
    }

    public static boolean lottery_isProxy_lottery() {
        return GameHelper.isProxy();
    }

    public static boolean lottery_debug_lottery() {
        // Always false, whatever the build type.
        return false;
    }

    public static String lottery_imsi_lottery() {
        // Always an empty string; no subscriber identity is read.
        return "";
    }

    public static String lottery_aid_lottery() {
        return GameHelper.getSecureAndroidId();
    }

    public static String lottery_umid_lottery() {
        return GameHelper.getUtdid();
    }

    public static String lottery_hash_lottery() {
        // Returns empty before any package lookup when the activity module is not yet set.
        if (AppModule.INSTANCE == null) return "";
        // Reads this app's own package info with its signatures; only the first entry of the
        // signatures array is hashed.
        PackageManager packageManager = AppModule.INSTANCE.getPackageManager();
        String packageName = AppModule.INSTANCE.getPackageName();
        int flags = PackageManager.GET_SIGNATURES;
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(packageName, flags);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Signature[] signatures = packageInfo.signatures;
        byte[] certificate = signatures[0].toByteArray();
        InputStream input = new ByteArrayInputStream(certificate);
        CertificateFactory certFactory = null;
        try {
            // The certificate factory type is named by a decoded string. The parsed certificate is
            // encoded again with getEncoded before digesting.
            certFactory = CertificateFactory.getInstance(StringDecoder.decode(new byte[]{}, ""));
        } catch (CertificateException e1) {
            e1.printStackTrace();
        }
        X509Certificate x509Cert = null;
        try {
            x509Cert = (X509Certificate) certFactory.generateCertificate(input);
        } catch (CertificateException e) {
            e.printStackTrace();
        }
        try {
            // Digests the certificate's encoded form with the algorithm named by the decoded
            // string and Base64-encodes it with NO_WRAP, so the value is one line. On a digest or
            // encoding exception the method falls through and returns null, not an empty string.
            MessageDigest md = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, ""));
            return Base64.encodeToString(md.digest(x509Cert.getEncoded()), Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (CertificateEncodingException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static String lottery_ver_lottery() {
        return GameHelper.getVersionName();
    }

    public static int lottery_ver_code_lottery() {
        return GameHelper.getVersionCode();
    }

    public static int lottery_sdk_int_lottery() {
        // Raw Android API level, for example 23 on Android 6.0.
        return Build.VERSION.SDK_INT;
    }

    public static String lottery_lang_lottery() {
        return GameHelper.getLocale();
    }

    public static String lottery_dev_fac_lottery() {
        return GameHelper.getManufacturer();
    }

    public static String lottery_dev_model_lottery() {
        return GameHelper.getModel();
    }

    public static String lottery_network_lottery() {
        return GameHelper.getNetworkType();
    }

    public static String lottery_country_lottery() {
        // A missing module and a missing locale both return the same decoded fallback string, not
        // an empty one.
        if (AppModule.INSTANCE == null)
            return StringDecoder.decode(new byte[]{}, "");
        Locale loc = AppModule.INSTANCE.getResources().getConfiguration().locale;
        if (loc == null) return StringDecoder.decode(new byte[]{}, "");
        // getCountry gives the region part of the configuration locale, which is empty when the
        // locale has no region.
        return loc.getCountry();
    }

    public static String lottery_channel_lottery() {
        return GameHelper.getChannel();
    }

    public static String lottery_pg_lottery() {
        // Returns a fixed decoded string on every call.
        return StringDecoder.decode(new byte[]{}, "");
    }

    public static String googleAdIdJsCallJava() {
        // Any exception from the lookup is printed and mapped to an empty string, so a failure
        // never reaches JavaScript as an exception.
        try {
            return AdvertisingId.getAdvertisingId(AppModule.INSTANCE);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static void lottery_reportError_lottery(String error) {
        // Concatenating with "" turns a null error into the text "null", so hashCode cannot throw;
        // that hash is the de-duplication key.
        int errorCode = ("" + error).hashCode();
        // Only the hash of the most recently reported error is kept, under one preference key.
        // Repeats in a row are therefore sent once, but the sequence A, B, A sends all three.
        // Because the default is 0, an empty error string (hash 0) is skipped while nothing else
        // has been stored.
        int lastErrorCode = PrefsNetworkHelper.getInt(AppModule.INSTANCE, StringDecoder.decode(new byte[]{}, ""), 0);
        if (errorCode != lastErrorCode) {
            MobclickAgent.reportError(AppModule.INSTANCE, error);
            PrefsNetworkHelper.saveInt(AppModule.INSTANCE, StringDecoder.decode(new byte[]{}, ""), errorCode);
        }
    }

    public static void lottery_vibrate_lottery(float duration) {
        AppModule.INSTANCE.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The long cast truncates toward zero, so a duration of 12.9 becomes 12, before
                // VibrationHelper runs on the UI thread.
                VibrationHelper.vibrate(AppModule.INSTANCE, ((long)duration));
            }
        });
    }

    public static String lottery_encryptedString_lottery(String method,
                                                   String str,
                                                   String activationID) {
        // Below API 23 (Android M) nothing is encrypted and an empty string is returned, the same
        // value used for failures, so callers cannot tell the two cases apart.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return "";
        }
        try {
            // With a non-empty activationID the plaintext becomes str, a decoded separator, then
            // the id. Decryption with the same id checks for that suffix and strips it.
            String plainText = TextUtils.isEmpty(activationID) ? str :
                    (str + StringDecoder.decode(new byte[]{}, "") + activationID);
            // Encryption goes through the StringEncryptor singleton for the app context, with null
            // as the second argument.
            return StringEncryptor.getInstance(AppModule.INSTANCE).encrypt(plainText, null);
    } catch (Exception e) {
        // On any exception, logs the failure and reports it to the analytics SDK with the caller's
        // method name and the exception text, then returns empty.
        Log.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + method);
        MobclickAgent.reportError(AppModule.INSTANCE, StringDecoder.decode(new byte[]{}, "") + method + StringDecoder.decode(new byte[]{}, "") + e.toString());
        e.printStackTrace();
        return "";
    }
}

    public static String lottery_decryptedString_lottery(String method,
                                               String str,
                                               String activationID) {
        // An empty or null input returns empty before the API-level check.
        if (TextUtils.isEmpty(str)) return "";
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return "";
        }
        try {
            String result = StringEncryptor.getInstance(AppModule.INSTANCE).decrypt(str, null);
            // With an activationID, the decrypted text must end with separator plus id; the text
            // is cut at the last occurrence of that suffix, and a mismatch yields empty. With
            // separator S, the text "abcSid" and id "id" give "abc", while id "xx" gives "". An
            // empty decrypted result skips the check and is returned as is.
            if (!TextUtils.isEmpty(activationID) && !TextUtils.isEmpty(result)) {
                String key = StringDecoder.decode(new byte[]{}, "") + activationID;
                if (result.endsWith(key)) {
                    result = result.substring(0, result.lastIndexOf(key));
                } else {
                    result = "";
                }
            }
            return result;
    } catch (Exception e) {
        // Failure handling matches encryption: log, report with the method name, return empty.
        Log.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + method);
        MobclickAgent.reportError(AppModule.INSTANCE, StringDecoder.decode(new byte[]{}, "") + method + StringDecoder.decode(new byte[]{}, "") + e.toString());
        e.printStackTrace();
        return "";
    }
}

    // endregion

    public static String lottery_idfa_lottery() {
        // Reads a string stored under a decoded preference key and returns empty when it is unset.
        return PrefsNetworkHelper.getString(App.instance,
                StringDecoder.decode(new byte[]{}, ""), "");
    }

    public static void lottery_sendUID_lottery(final String uid) {
        // The UID is logged, and AppState.userId is set synchronously on the caller's thread,
        // before the UI-thread task runs.
        Logger.e(StringDecoder.decode(new byte[]{}, "") + uid);
        AppState.userId = uid;//游戏登录id
        AppModule.INSTANCE.runOnUiThread( new Runnable() {
            @Override
            public void run() {
                // The command router is created lazily on the first UID.
                // lottery_openOfferWall_lottery does nothing until it exists, so JavaScript must
                // send the UID first.
                if ( AppModule.getInstance().commandRouter == null ) {
                    AppModule.getInstance().initCommandRouter();
                }
            }
        });
    }

    public static void lottery_openOfferWall_lottery(final String placement) {
        AppModule.INSTANCE.runOnUiThread( new Runnable() {
            @Override
            public void run() {
                // Placements dispatched before a router exists are dropped, not queued.
                if ( AppModule.getInstance().commandRouter != null ) {
                    AppModule.getInstance().commandRouter.dispatch(placement);
                }
            }
        });
    }

    public static void lottery_showBottomBannerAd_lottery() {
        AppModule.INSTANCE.runOnUiThread( new Runnable() {
            @Override
            public void run() {
                // The bottom banner is created once, on the root view, and reused; each show call
                // resumes the same instance.
                if ( AppModule.getInstance().bottomBanner == null ) {
                    AppModule.getInstance().bottomBanner =
                            new BannerAd(AppModule.INSTANCE,
                                    AppModule.INSTANCE.getRootView(),
                                    BannerAd.Position.BOTTOM );
                }
                AppModule.getInstance().bottomBanner.onResume();
            }
        });
    }

    public static void lottery_hideBottomBannerAd_lottery() {
        AppModule.INSTANCE.runOnUiThread( new Runnable() {
            @Override
            public void run() {
                // Hiding calls onDestroy but leaves the field set, so the next show call resumes
                // this same instance instead of creating a new one.
                if ( AppModule.getInstance().bottomBanner != null ) {
                    AppModule.getInstance().bottomBanner.onDestroy();
                }
            }
        });
    }

    public static void lottery_showCenterBannerAd_lottery() {
        AppModule.INSTANCE.runOnUiThread( new Runnable() {
            @Override
            public void run() {
                // Same lazy create-then-resume pattern as the bottom banner, placed at the center
                // position.
                if ( AppModule.getInstance().centerBanner == null ) {
                    AppModule.getInstance().centerBanner =
                            new BannerAd(AppModule.INSTANCE,
                                    AppModule.INSTANCE.getRootView(),
                                    BannerAd.Position.CENTER);
                }
                AppModule.getInstance().centerBanner.onResume();
            }
        });
    }

    public static void lottery_hideCenterBannerAd_lottery() {
        AppModule.INSTANCE.runOnUiThread( new Runnable() {
            @Override
            public void run() {
                // As with the bottom banner, the field stays set after onDestroy.
                if ( AppModule.getInstance().centerBanner != null ) {
                    AppModule.getInstance().centerBanner.onDestroy();
                }
            }
        });
    }

    public static void lottery_preLoadInterstitialAd_lottery(final String adId){
        AppModule.INSTANCE.runOnUiThread( new Runnable() {
            @Override
            public void run() {
                // Only ids listed in InterstitialAds.preloadPlacements are preloaded; any other id
                // is logged and ignored.
                if (!InterstitialAds.preloadPlacements.contains(adId)){
                    Logger.e(StringDecoder.decode(new byte[]{}, ""));
                    return;
                }
                AdManager.preload( adId );
            }
        });
    }

    public static boolean lottery_isPreLoadInterstitialAdSuccess_lottery(final String adId){
        // Checked at once on the caller's thread, while preload and show run later on the UI
        // thread. A check made right after a preload call can therefore still return false.
        return AdManager.isLoaded( adId );
    }

    public static void lottery_showInterstitialAd_lottery( final String adId ){
        AppModule.INSTANCE.runOnUiThread( new Runnable() {
            @Override
            public void run() {
                // Showing is skipped silently when the ad is not loaded; nothing is reported back
                // to JavaScript.
                if ( AdManager.isLoaded( adId ) ) {
                    AdManager.show( adId );
                }
            }
        });
    }

    public static void lottery_preLoadVideoAd_lottery(final String adId) {
        AppModule.INSTANCE.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The reward video object is built on the first preload with
                // AnalyticsInit.rewardedSlot and then reused for every later ad id.
                if (AppModule.getInstance().rewardVideoAd == null) {
                    AppModule.getInstance().rewardVideoAd = new RewardVideoAd(AppModule.INSTANCE, AnalyticsInit.rewardedSlot);
                }
                AppModule.getInstance().rewardVideoAd.loadAd(adId);
            }
        });
    }

    public static boolean lottery_isPreLoadVideoAdSuccess_lottery(final String adId) {
        // False until a preload has created the reward video object, and otherwise whatever
        // isReady says for this id.
        return AppModule.getInstance().rewardVideoAd != null
                && AppModule.getInstance().rewardVideoAd.isReady(adId);
    }

    public static void lottery_showVideoAd_lottery(final String adId) {
        AppModule.INSTANCE.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (AppModule.getInstance().rewardVideoAd != null) {
                    // The ad id is written to the shared AnalyticsInit.eventLabel before showAd is
                    // called. If no preload has ever run, nothing is shown.
                    AnalyticsInit.eventLabel = adId;
                    AppModule.getInstance().rewardVideoAd.showAd(adId);
                }
            }
        });
    }

    public static boolean lottery_firebaseIsLogin_lottery(){
        FirebaseAuth auth = FirebaseAuth.getInstance();
        // Signed in means FirebaseAuth returns a current user.
        return auth == null || auth.getCurrentUser() == null ? false : true ;
    }

    /**
     * 谷歌登出
     */
    public static void lottery_firebaseSignOut_lottery(){
        AppModule.INSTANCE.runOnUiThread( new Runnable() {
            @Override
            public void run() {
                // Sign-out and both login calls are dropped when AppModule has no loginHelper.
                if (AppModule.getInstance().loginHelper != null) {
                    AppModule.getInstance().loginHelper.logout();
                }
            }
        });
    }

    public static void lottery_facebookLogin_lottery() {
        AppModule.INSTANCE.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (AppModule.getInstance().loginHelper != null) {
                    AppModule.getInstance().loginHelper.loginWithFacebook();
                }
            }
        });
    }

    public static void lottery_googleLogin_lottery() {
        AppModule.INSTANCE.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (AppModule.getInstance().loginHelper != null) {
                    AppModule.getInstance().loginHelper.loginWithGoogle();
                }
            }
        });
    }

    public static void lottery_getFirebaseUserInfo_lottery(){
        final EventMeta eventMeta = new EventMeta();
        FirebaseAuth auth = FirebaseAuth.getInstance();
        // With no signed-in user the method returns without calling back, so JavaScript gets no
        // update in that case.
        if ( auth == null || auth.getCurrentUser() == null ) {
            return;
        }
        // The EventMeta fields are reused as carriers: display name in label, uid in group, and
        // the photo URL in section.
        eventMeta.setLabel(auth.getCurrentUser().getDisplayName());
        eventMeta.setGroup(auth.getCurrentUser().getUid());

        String photoUrl = "";
        Uri photoUri = auth.getCurrentUser().getPhotoUrl();
        if (photoUri != null) {
            photoUrl = photoUri.toString();
            if (photoUrl.contains(StringDecoder.decode(new byte[]{}, ""))) {
                PrefsNetworkHelper.getString(AppModule.INSTANCE,
                        StringDecoder.decode(new byte[]{}, ""), "");
            }
            Logger.v(StringDecoder.decode(new byte[]{}, ""), photoUri.getPath());
        }
        // The photo URL stays an empty string when the user has no photo.
        eventMeta.setSection(photoUrl);
        // The serialized EventMeta goes to AppModule.hostCallback synchronously, on the caller's
        // thread.
        AppModule.hostCallback.updatePersonInfo(eventMeta.toString());
    }

    public static void lottery_doShare_lottery(final String shareType, final String msg) {
        // lastTarget is set before msg is parsed, so it changes even if parsing throws.
        ShareHelper.lastTarget = shareType;
        // msg must be JSON that Gson can map onto EventCode; its code and message fields are read.
        final EventCode eventCode = new Gson().fromJson(msg, EventCode.class);
        AppModule.INSTANCE.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // First tries to share code through a target named by a decoded string. If share
                // returns false, message is copied to the clipboard and offered through a share
                // with a null target.
                if ( !ShareHelper.share(AppModule.INSTANCE,
                        StringDecoder.decode(new byte[]{}, ""), eventCode.code) ) {
                    ShareHelper.copyToClipboard(AppModule.INSTANCE, eventCode.message,
                            StringDecoder.decode(new byte[]{}, ""));
                    ShareHelper.share(AppModule.INSTANCE, null, eventCode.message);
                }
            }
        });

    }

    public static void lottery_openAppInGooglePlay_lottery( String packageName ) {
        AppModule.INSTANCE.runOnUiThread( new Runnable() {
            @Override
            public void run() {
                // A null intent does nothing, and any exception from starting the store activity
                // is swallowed.
                Intent intent = NetworkHelper.getStoreIntent(
                        AppModule.INSTANCE, packageName, false);
                if ( intent != null ) {
                    try {
                        AppModule.INSTANCE.startActivity(intent);
                    } catch ( Exception e ) { }
                }

            }
        });
    }

    public static void lottery_toFeedbackEmail_lottery(final String label) {
        AppModule.INSTANCE.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The recipient is a decoded constant. The body is label followed by the localized
                // feedback text, and a stored preference string is passed as a further argument.
                GameHelper.shareFeedback(AppModule.INSTANCE, StringDecoder.decode(new byte[]{}, ""),
                        R.string.feedback_subject,
                        label + AppModule.INSTANCE.getString(R.string.feedback_text),
                        PrefsNetworkHelper.getString(App.instance,
                                StringDecoder.decode(new byte[]{}, ""), ""), "");
            }
        });
    }

    public static boolean lottery_isResume_lottery() {
        // Reports AppState.isForeground as it was last set.
        return AppState.isForeground;
    }

    public static boolean lottery_needReConnect_lottery() {
        // True only when the app is in the foreground and a network is available.
        return (AppState.isForeground) && (NetworkHelper.isNetworkAvailable( App.instance ));
    }

    public static void lottery_adConfig_lottery(final String data) {
        AppModule.INSTANCE.runOnUiThread( new Runnable() {
            @Override
            public void run() {
                Logger.v(StringDecoder.decode(new byte[]{}, ""), data);
                // resetState runs after the new ad configuration is loaded, in the same UI-thread
                // task.
                AdConfigLoader.loadConfig( data );
                AppModule.getInstance().resetState();
            }
        });
    }

    // limitConfig
    public static void lottery_adLimitConfig_lottery(final String data) {
        AppModule.INSTANCE.runOnUiThread( new Runnable() {
            @Override
            public void run() {
                Logger.v(StringDecoder.decode(new byte[]{}, ""), data);
                // Limit configs are only parsed; unlike lottery_adConfig_lottery, AppModule state
                // is not reset.
                ConfigJsonParser.parseConfig( data );
            }
        });
    }

    public static void lottery_directorInitSuccess_lottery() {
        // cocosReady is set on the caller's thread before any timing event is sent.
        AppState.cocosReady = true;
        if ( AppModule.getInstance().isFirstLaunch() ) {
            // Elapsed time is the current time minus AppModule.startTime minus a fixed 800, cast
            // to int. A start of 10,000 and a current time of 13,500 give 2,700. On a first launch
            // the same value is also sent under the first-launch event.
            EventTracker.onEventValue( App.instance, AdStringConstants.EVENT_FIRST_LAUNCH_INIT_TIME, new HashMap <String,String>(),
                    (int)(System.currentTimeMillis() - AppModule.getInstance().startTime - 800));
        }
        EventTracker.onEventValue( App.instance, AdStringConstants.EVENT_INIT_TIME, new HashMap <String,String>(),
                (int)(System.currentTimeMillis() - AppModule.getInstance().startTime - 800));
        AppModule.INSTANCE.runOnUiThread( new Runnable() {
            @Override
            public void run() {
                if (AppModule.getInstance().maskView != null) {
                    // Fades maskView from 1 to 0 over 700 ms on the property named by a decoded
                    // string. The listener removes the view once the animation ends.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(AppModule.getInstance().maskView, StringDecoder.decode(new byte[]{}, ""), 1F, 0F);
                    animator.setDuration(700);
                    animator.start();
                    animator.addListener(new AnimatorListenerAdapter() {
                        @Override public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            AppModule.getInstance().removeMaskView();
                        }
                    });
                }
            }
        });
    }

    public static String lottery_getFirebaseToken_lottery() {
        String token = PrefsNetworkHelper.getString( App.instance,
                StringDecoder.decode(new byte[]{}, ""), "");
        Logger.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + token);
        // An unset token and an empty stored token both come back as an empty string, after the
        // token has been logged.
        if ( !TextUtils.isEmpty( token ) ) {
            return token ;
        }
        return "";
    }

    public static void lottery_copy_lottery(final String txt) {
            AppModule.INSTANCE.runOnUiThread( new Runnable() {
                @Override
                public void run() {
                    ShareHelper.copyToClipboard(AppModule.INSTANCE, txt, "");
                }
            });
    }

    public static boolean lottery_isNetworkAvailable_lottery() {
        // The result is logged under COCOS_LOG before it is returned.
        boolean result =  NetworkHelper.isNetworkAvailable( AppModule.INSTANCE );
        Logger.v(COCOS_LOG,StringDecoder.decode(new byte[]{}, "") + result);
        return result;
    }

    public static void lottery_onEvent_lottery(final String log) {
        AppModule.INSTANCE.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Analytics events are posted to the UI thread, so JavaScript does not wait for
                // them.
                EventTracker.onEvent( App.instance, log );
            }
        });
    }

    /**
     * add Events
     * @param log
     * @param params
     */
    public static void lottery_onEventParam_lottery(final String log, final String params) {
        AppModule.INSTANCE.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                EventTracker.onEvent( App.instance, log, params );
            }
        });
    }

    public static void lottery_onEventTime_lottery(final String evt, final int seconds) {
        AppModule.INSTANCE.runOnUiThread( new Runnable() {
            @Override
            public void run() {
                // The seconds value is sent as the event's numeric value, with an empty parameter
                // map.
                EventTracker.onEventValue( App.instance, evt, new HashMap<String, String>(), seconds);
            }
        });
    }

    public static void lottery_putString_lottery(String key,String value){
        // These stores use caller-chosen keys in the same PrefsNetworkHelper storage that other
        // bridge methods read.
        PrefsNetworkHelper.saveString(App.instance,key,value);
    }
    public static void lottery_putBoolean_lottery(String key,boolean value){
        PrefsNetworkHelper.saveBoolean(App.instance,key,value);
    }
    public static void lottery_putNumber_lottery(String key,float value){
        // Numbers are stored as float, so large integers lose precision: 16777217 reads back as
        // 16777216.
        PrefsNetworkHelper.saveFloat(App.instance,key,value);
    }
    public static String lottery_getString_lottery(String key,String def){
        return PrefsNetworkHelper.getString(App.instance,key,def);
    }
    public static boolean lottery_getBoolean_lottery(String key,boolean def){
        return PrefsNetworkHelper.getBoolean(App.instance,key,def);
    }
    public static float lottery_getNumber_lottery(String key,float def){
        return PrefsNetworkHelper.getFloat(App.instance,key,def);
    }
    public static void lottery_openWebPage_lottery(String url){
        AppModule.INSTANCE.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The intent action is a decoded string. The intent starts only when some activity
                // resolves it; otherwise the call does nothing.
                Uri webpage = Uri.parse(url);
                Intent intent = new Intent(StringDecoder.decode(new byte[]{}, ""), webpage);
                if (intent.resolveActivity( AppModule.INSTANCE.getPackageManager() ) != null) {
                    AppModule.INSTANCE.startActivity(intent);
                }
            }
        });
    }

    /**
     * 退出程序
     */
    public static void lottery_exitApp_lottery() {
        AppModule.INSTANCE.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Ends the whole process with status 0 from the UI thread; any exception from
                    // System.exit is ignored.
                    System.exit(0);
                } catch ( Exception e ) { }
            }
        });
    }

    /**
     * 判断包名的程序是否已安装
     *
     * @param packageName 包名
     * @return
     */
    public static boolean lottery_isApkInstalled_lottery( String packageName ) {
        // A null or empty name returns false without a lookup.
        if ( TextUtils.isEmpty(packageName) ) return false;
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            packageManager = AppModule.INSTANCE.getPackageManager();
            // GET_UNINSTALLED_PACKAGES also matches packages removed with their data kept, so true
            // means the package manager still knows the package.
            applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
        } catch (PackageManager.NameNotFoundException e) {
            applicationInfo = null;
        }

        if ( applicationInfo != null  ) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * 适用于存在fyber时获取超链接的方法
     * @param placement type
     */

    public static void lottery_fetchFyberOfferWall_lottery( String placement ) {

        String language;
        // Language comes from the first configured locale on API 24 and above, and from the single
        // legacy locale below that.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N) {
            language = App.instance.getResources()
                    .getConfiguration().getLocales().get(0).getLanguage();
        }else{
            language = App.instance.getResources()
                    .getConfiguration().locale.getLanguage();
        }

        // The advertising id is fetched on a new background thread. The URL is built and passed to
        // JavaScript on the GL thread.
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    String advertisingId = AdvertisingId.getAdvertisingId(App.instance);
                    // A null id, or any Throwable, is only logged; JavaScript gets no callback in
                    // either case.
                    if (advertisingId != null) {
                        MainActivity.INSTANCE.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                String url = spliceFyberUrl(placement, advertisingId, language);
                                // The URL is wrapped between two decoded strings to form a script
                                // that is evaluated in the game's JavaScript context.
                                Cocos2dxJavascriptJavaBridge.evalString( StringDecoder.decode(new byte[]{}, "") + url + StringDecoder.decode(new byte[]{}, "") );
                            }
                        });
                    } else {
                        Log.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                    }
                } catch (Throwable exception) {
                    Log.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                }
            }
        };
        thread.start();

    }

    /**
     * 适用于存在fyber时拼接链接的方法
     * @param placement type
     */
    private static String spliceFyberUrl(String placement, String advertisingId, String language) {

        // TreeMap keeps the parameters sorted by key, so toString lists them in the same order
        // whatever the insertion order.
        TreeMap<CharSequence, CharSequence> treeMap = new TreeMap<>();
        treeMap.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        treeMap.put(StringDecoder.decode(new byte[]{}, ""), advertisingId);
        treeMap.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        treeMap.put(StringDecoder.decode(new byte[]{}, ""), language.toLowerCase());
        treeMap.put(StringDecoder.decode(new byte[]{}, ""), Build.VERSION.RELEASE);
        // Timestamp in whole seconds, truncated by integer division: 12,345 ms becomes 12.
        CharSequence nowTs = ((Long) (System.currentTimeMillis() / 1000)).toString();
        treeMap.put(StringDecoder.decode(new byte[]{}, ""), nowTs);
        treeMap.put(StringDecoder.decode(new byte[]{}, ""), placement);
        // sorted parameters, flattened and signed with an appended SHA-1 hash
        String sign = treeMap.toString();

        // Three find-and-replace passes with decoded strings reshape the map's toString text,
        // which starts in the form {k1=v1, k2=v2}.
        sign = sign.replace(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "")).replace(StringDecoder.decode(new byte[]{}, ""), "").replace(StringDecoder.decode(new byte[]{}, ""), "");

        // Appends a decoded separator and the hex digest of the reshaped text followed by two
        // decoded strings. The digest therefore covers every sorted parameter, including the
        // timestamp.
        sign = sign + StringDecoder.decode(new byte[]{}, "") + sha1Hex(sign + StringDecoder.decode(new byte[]{}, "") + StringDecoder.decode(new byte[]{}, ""));

        // The result is a decoded base string followed by the signed parameter text.
        String urls = StringDecoder.decode(new byte[]{}, "");

        return urls + sign;


    }

    // region Tool Mehod

    private static String sha1Hex(String sign) {
        try {
            // getBytes uses the platform default charset, which is UTF-8 on Android. Any exception
            // yields an empty string.
            MessageDigest digest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, ""));
            digest.update(sign.getBytes());
            return toHex(digest.digest());

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    private static String toHex(byte[] bytes) {

        StringBuilder stringBuilder = new StringBuilder();
        for (byte item : bytes) {
            // Masking with 0xFF maps each byte to 0..255, so negative bytes do not produce
            // ffffff-prefixed text. A single hex digit gets a decoded pad first: 0x0A gives "a"
            // and is padded, while -1 gives "ff".
            String sub = Integer.toHexString(item & 0xFF);
            if (sub.length() == 1) {
                stringBuilder.append(StringDecoder.decode(new byte[]{}, ""));
            }
            stringBuilder.append(sub);
        }
        return stringBuilder.toString();
    }

    // end region

    public static void lottery_getAppLists_lottery(Object listener ){
        // The installed-app list is gathered on a new thread, then evaluated into JavaScript on
        // the GL thread as a script built from appList.toString().
        new Thread() {
            @Override
            public void run() {
                final AppList appList = new AppList();
                appList.setApps( AppListHelper.getInstalledApps( AppModule.INSTANCE ) );
                AppModule.INSTANCE.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString(StringDecoder.decode(new byte[]{}, "") + appList.toString() + StringDecoder.decode(new byte[]{}, ""));
                    }
                });
            }
        }.start();
    }

    public static boolean lottery_isNewUser_lottery() {
        // Delegates to the same first-launch check that lottery_directorInitSuccess_lottery uses
        // for its timing event.
        return AppModule.getInstance().isFirstLaunch();
    }

    public static void lottery_accountKitTokenCheck_lottery(String token) {
    }

    /**
     * 全局时间间隔设置
     * @param minutes
     */
    public static void lottery_setGlobalTimeInterval_lottery(int minutes) {
        // Logs the value, then passes minutes unchanged to AdManager.
        Logger.v(COCOS_LOG, StringDecoder.decode(new byte[]{}, "") + minutes);
        AdManager.setGlobalTimeInterval(minutes);
    }

    public static void lottery_contactUs_lottery(String email, String label) {
        AppModule.INSTANCE.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Same as lottery_toFeedbackEmail_lottery, except that the caller supplies the
                // recipient address.
                GameHelper.shareFeedback(AppModule.INSTANCE, email, R.string.feedback_subject,
                        label + AppModule.INSTANCE.getString(R.string.feedback_text),
                        PrefsNetworkHelper.getString(App.instance,
                                StringDecoder.decode(new byte[]{}, ""), ""), "");
            }
        });
    }

}
