/*
 * Delegates interstitials to the AdManager mediation facade, which is called through static
 * methods and checks readiness without a unit id, so every instance sees the same ready state.
 * loadAd registers an InterstitialListener on AdManager and then asks it to load. Each callback is
 * logged and posted to AdRecord.mainHandler, so the notify methods run through that handler rather
 * than on the thread that delivered the event. show and isAdReady query AdManager directly, and
 * closing an ad queues the next load.
 */
package ads.interstitial;

import android.content.Context;
import android.text.TextUtils;

import mediation.AdManager;

import mediation.InterstitialListener;

import mediation.AdErrorInfo;

import java.util.Map;

import adcore.AdRecord;
import app.ads.InterstitialAds;
import app.util.Logger;
import strings.StringDecoder;

public class ManagedInterstitial extends AdRecord {
    private static String TAG = StringDecoder.decode(new byte[]{}, "");
    /**
     * Prebuilt listener with the same event-to-notify mapping as the one loadAd registers. Each
     * event is logged, then its notify call is posted to the main handler.
     */
    private InterstitialListener interstitialListener = new InterstitialListener(){
        @Override
        public void onInterstitialLoaded() {
            Logger.v(ManagedInterstitial.TAG, StringDecoder.decode(new byte[]{}, ""));
            // Posting moves the notify call onto the shared mainHandler, whichever thread the
            // mediation layer used for the callback.
            AdRecord.mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    notifyLoaded();
                }
            });
        }

        @Override
        public void onInterstitialLoadFailed(AdErrorInfo adErrorInfo) {
            Logger.v(ManagedInterstitial.TAG, StringDecoder.decode(new byte[]{}, ""));
            AdRecord.mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    notifyLoadFailed();
                }
            });
        }

        @Override
        public void onInterstitialShown() {
            Logger.v(ManagedInterstitial.TAG, StringDecoder.decode(new byte[]{}, ""));
            AdRecord.mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    notifyShown();
                }
            });
        }

        @Override
        public void onInterstitialClosed() {
            Logger.v(ManagedInterstitial.TAG, StringDecoder.decode(new byte[]{}, ""));
            AdRecord.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    notifyClosed();
                    // The next load is requested inside the same posted runnable, so notifyClosed
                    // is always delivered before notifyLoadStarted.
                    AdManager.loadInterstitial();
                    notifyLoadStarted();
                }
            });
        }

        @Override
        public void onInterstitialShowFailed(AdErrorInfo adErrorInfo) {
            Logger.v(ManagedInterstitial.TAG, StringDecoder.decode(new byte[]{}, ""));
            // A failed show is reported through notifyLoadFailed.
            AdRecord.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    notifyLoadFailed();
                }
            });
        }

        @Override
        public void onInterstitialAdClicked() {
            Logger.v(ManagedInterstitial.TAG, StringDecoder.decode(new byte[]{}, ""));
            AdRecord.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    notifyClicked();
                }
            });
        }

        // Show success is not forwarded, because notifyShown already comes from
        // onInterstitialShown.
        @Override
        public void onInterstitialShowSucceeded() {

        }
    };

    public ManagedInterstitial(Context context, String placementId) {
        super(context, placementId);
    }

    @Override
    protected Map<String, String> getUnitIds() {
        // Unit ids for this wrapper come from the InterstitialAds map, not the popup store.
        return InterstitialAds.managedUnitIds;
    }

    @Override
    public String getName() {
        return StringDecoder.decode(new byte[]{}, "");
    }

    @Override
    public void recycle() {
        super.recycle();
    }

    @Override
    protected boolean show() {
        // Readiness is checked without adUnitId, but adUnitId is passed when showing.
        if (AdManager.isInterstitialReady()) {
            AdManager.showInterstitial(adUnitId);
            return true;
        } else {
            // When nothing is ready, show requests a load and reports failure. A later show can
            // succeed once the loaded event fires.
            AdManager.loadInterstitial();
            notifyLoadStarted();
            return false;
        }
    }

    @Override
    protected boolean isAdReady() {
        return AdManager.isInterstitialReady();
    }

    @Override
    protected void clearData() {

    }

    @Override
    public void loadAd() {
        // Unlike the other wrappers, there is no loading guard here. Repeated calls while a load
        // is pending register a fresh listener and call loadInterstitial again.
        if (isAdReady()) {
            notifyLoaded();
            return;
        }

        super.loadAd();
        // super.loadAd has already run, so an empty unit id skips both listener registration and
        // the request.
        if (TextUtils.isEmpty(adUnitId)) {
            return;
        }

        // The listener is registered with AdManager before the load starts, so the loaded or
        // failed event for this request reaches it.
        AdManager.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onInterstitialLoaded() {
                Logger.v(ManagedInterstitial.TAG, StringDecoder.decode(new byte[]{}, ""));
                AdRecord.mainHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        // Posting to mainHandler makes the notify call run through that handler no
                        // matter which thread reported the load.
                        notifyLoaded();
                    }
                });
            }

            @Override
            public void onInterstitialLoadFailed(AdErrorInfo adErrorInfo) {
                Logger.v(ManagedInterstitial.TAG, StringDecoder.decode(new byte[]{}, ""));
                AdRecord.mainHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        // A load failure is likewise posted, so success and failure reach AdRecord
                        // in the order they were posted.
                        notifyLoadFailed();
                    }
                });
            }

            @Override
            public void onInterstitialShown() {
                Logger.v(ManagedInterstitial.TAG, StringDecoder.decode(new byte[]{}, ""));
                AdRecord.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyShown();
                    }
                });
            }

            @Override
            public void onInterstitialClosed() {
                Logger.v(ManagedInterstitial.TAG, StringDecoder.decode(new byte[]{}, ""));
                AdRecord.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyClosed();
                        // Closing requests the next ad inside the posted runnable, after
                        // notifyClosed, so the instance is primed again.
                        AdManager.loadInterstitial();
                        notifyLoadStarted();
                    }
                });
            }

            @Override
            public void onInterstitialShowFailed(AdErrorInfo adErrorInfo) {
                Logger.v(ManagedInterstitial.TAG, StringDecoder.decode(new byte[]{}, ""));
                AdRecord.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A show failure is reported as a load failure through the same posted
                        // path.
                        notifyLoadFailed();
                    }
                });
            }

            @Override
            public void onInterstitialAdClicked() {
                Logger.v(ManagedInterstitial.TAG, StringDecoder.decode(new byte[]{}, ""));

                AdRecord.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyClicked();
                    }
                });
            }

            @Override
            public void onInterstitialShowSucceeded() {

            }
        });
        // The load is requested only after the listener is set, then load start is reported.
        AdManager.loadInterstitial();
        notifyLoadStarted();

    }
}
