/*
 * Chooses which of four interstitial sources to preload and which to show, while sharing static
 * timestamps that throttle loads and space out shows. preload picks the extra or the common source
 * by country list, then also loads the fallback source. show checks in order: the 5-second
 * interval, the fast-click limit, then the extra, common and expired sources. It ends with the
 * fallback source, which also triggers a refill. Load results from the extra and common loaders
 * reach pendingListeners, and each pending listener is called once and then dropped.
 */
package ZaltaLio;

import ObteNor.AdCache;

import android.app.Activity;
import android.content.Context;

import java.util.Iterator;
import java.util.List;

public class InterstitialAdGate extends AdLimits {
    /**
     * The three timestamps hold epoch milliseconds and start at 0, so the first load of each kind
     * and the first show always pass their time checks.
     */
    private static long lastExtraLoadTime;
    private static long lastShownTime;
    private static long lastCommonLoadTime;
    /**
     * Holds one-shot listeners; notifyLoaded and notifyFailed call each one and remove it, and a
     * null or empty list makes them do nothing.
     */
    private static List<LomaPrecentless.AdLoadListener> pendingListeners;
    /**
     * No-op listener. preloadFallback registers it so that a preload of the tertiary source
     * reports its result to no one.
     */
    private static LomaPrecentless.AdLoadListener emptyListener = new LomaPrecentless.AdLoadListener() {
        @Override
        public void onLoaded(Context context, ZalvaRix.AdLoader ad, String placement, int weight) {
        }

        @Override
        public void onLoadFailed(Context context, String placement, String unitId, int errCode, String errMsg, String domain) {
        }
    };
    /**
     * Both this listener and extraLoadListener forward results to the pending listeners. They
     * differ only in which loader they are registered on.
     */
    private static LomaPrecentless.AdLoadListener commonLoadListener = new LomaPrecentless.AdLoadListener() {
        @Override
        public void onLoaded(Context context, ZalvaRix.AdLoader ad, String placement, int weight) {
            InterstitialAdGate.notifyLoaded(context, ad, placement, weight);
        }

        @Override
        public void onLoadFailed(Context context, String placement, String unitId, int errCode, String errMsg, String domain) {
            InterstitialAdGate.notifyFailed(context, placement, unitId, errCode, errMsg, domain);
        }
    };
    private static LomaPrecentless.AdLoadListener extraLoadListener = new LomaPrecentless.AdLoadListener() {
        @Override
        public void onLoaded(Context context, ZalvaRix.AdLoader ad, String placement, int weight) {
            InterstitialAdGate.notifyLoaded(context, ad, placement, weight);
        }

        @Override
        public void onLoadFailed(Context context, String placement, String unitId, int errCode, String errMsg, String domain) {
            InterstitialAdGate.notifyFailed(context, placement, unitId, errCode, errMsg, domain);
        }
    };

    /**
     * Checks the same sources that show draws from, plus the fallback cache. A true result does
     * not guarantee a show, because show also applies the interval and fast-click checks first.
     */
    public static boolean isAnyReady() {
        if (isExtraReady() || isCommonReady() || isExpiredReady() || ObteNor.ConfigAdCache.getInstance().hasReadyAd()) {
            return true;
        }
        return false;
    }

    public static void preloadCommon(Context context, String scene) {
        // Only this preload path is gated by this flag. preloadExtra runs without it.
        if (!AdLimits.adsEnabled) {
            return;
        }
        // Throttle load requests to at most one every 3 seconds
        if (System.currentTimeMillis() - lastCommonLoadTime > 3000) {
            // The timestamp is stamped before the load starts, so repeated calls made while that
            // load is still running are dropped too. The listener is registered again on each
            // accepted request.
            lastCommonLoadTime = System.currentTimeMillis();
            ObteNor.CacheManager.getInstance().addListener(commonLoadListener);
            ObteNor.CacheManager.getInstance().loadAds(context, scene);
        }
    }

    public static void preloadExtra(Context context, String scene) {
        // This uses its own timestamp, so it is throttled independently of preloadCommon.
        if (System.currentTimeMillis() - lastExtraLoadTime > 3000) {
            lastExtraLoadTime = System.currentTimeMillis();
            ObteNor.SettingsManager.getInstance().addListener(extraLoadListener);
            ObteNor.SettingsManager.getInstance().loadAds(context, scene);
        }
    }

    public static void preload(Context context, String scene) {
        // When isFastClickLimited(scene) is true, only the tertiary source is preloaded. Otherwise
        // exactly one of the two other preloads runs, followed by the tertiary one.
        if (AdLimits.isFastClickLimited(scene)) {
            preloadFallback(context, scene);
            return;
        }
        // A listed country gets the extra source instead of the common one, never both in one
        // call.
        if (AdLimits.isCurrentCountryListed()) {
            preloadExtra(context, scene);
        } else {
            preloadCommon(context, scene);
        }
        preloadFallback(context, scene);
    }

    public static void show(Activity activity, String scene, EvvaRa.EventTracker listener) {
        PelnoVik.AdSceneEvents.logShowRequest(activity.getApplicationContext(), scene, "interstitial");
        // While the interval is running, nothing is shown and the caller's listener gets no
        // callback; only refusal code 10001 is logged.
        if (!isShowIntervalOver()) {
            PelnoVik.AdSceneEvents.logShowRefused(activity.getApplicationContext(), "interstitial", scene, "The interval has not expired", 10001);
        } else if (AdLimits.isFastClickLimited(scene)) {
            PelnoVik.AdSceneEvents.logShowRefused(activity.getApplicationContext(), "interstitial", scene, "Click over limit", 10002);
            // Even when refused with 10002, the fallback source is still tried, so a show can
            // still happen.
            showFallback(activity, scene, listener);
        } else if (isExtraReady()) {
            showExtra(activity, scene, listener);
        } else if (isCommonReady()) {
            showCommon(activity, scene, listener);
        } else if (isExpiredReady()) {
            showExpired(activity, scene, listener);
        } else {
            // With no ready source, the fallback is tried, then a preload refills the sources for
            // the next call, and a no-ad event is logged.
            showFallback(activity, scene, listener);
            preload(activity, scene);
            PelnoVik.AdSceneEvents.logNoAd(activity, "interstitial", scene, "", 0);
        }
    }

    /**
     * Wraps the caller's listener so that session bookkeeping runs before each forwarded callback.
     * A null listener is allowed, and only the bookkeeping then runs.
     */
    private static void showExtra(final Activity activity, final String scene, final EvvaRa.EventTracker listener) {
        ObteNor.SettingsManager.getInstance().showAd(activity, scene, new EvvaRa.EventTracker() {
            @Override
            public void onAdClosed(String requestId, String placement, String unitId) {
                // Closing resets the session state and clears background tracking that onAdOpened
                // set.
                AdLimits.clearSessionState();
                AdLimits.markLoaded(activity);
                AdSessionState.setBackgroundTracked(false);
                if (listener != null) {
                    listener.onAdClosed(requestId, placement, unitId);
                }
            }

            @Override
            public void onAdOpened(String requestId, String placement, String unitId) {
                // Set first, so the 5-second interval in isShowIntervalOver counts from the
                // moment of showing.
                InterstitialAdGate.lastShownTime = System.currentTimeMillis();
                // These calls update shared counters and session data before the caller hears of
                // the open.
                AdLimits.recordAdEvent(listener, requestId, placement, unitId, scene);
                AdLimits.markShown(activity);
                AdLimits.recordShown();
                AdSessionState.setBackgroundTracked(true);
                AdSessionState.recordSessionData(listener, requestId, placement, unitId, scene);
                if (listener != null) {
                    listener.onAdOpened(requestId, placement, unitId);
                }
            }

            @Override
            public void onAdClicked(String requestId, String placement, String unitId) {
                // Clicks are counted per scene, and that count feeds the fast-click limit checked
                // by show and preload.
                AdLimits.recordClick(scene);
                if (listener != null) {
                    listener.onAdClicked(requestId, placement, unitId);
                }
            }
        });
    }

    /**
     * Runs the same callback sequence as showExtra, with the common cache as the ad source.
     */
    private static void showCommon(final Activity activity, final String scene, final EvvaRa.EventTracker listener) {
        ObteNor.CacheManager.getInstance().showAd(activity, scene, new EvvaRa.EventTracker() {
            @Override
            public void onAdClosed(String requestId, String placement, String unitId) {
                AdLimits.clearSessionState();
                AdLimits.markLoaded(activity);
                AdSessionState.setBackgroundTracked(false);
                if (listener != null) {
                    listener.onAdClosed(requestId, placement, unitId);
                }
            }

            @Override
            public void onAdOpened(String requestId, String placement, String unitId) {
                InterstitialAdGate.lastShownTime = System.currentTimeMillis();
                AdLimits.recordAdEvent(listener, requestId, placement, unitId, scene);
                AdLimits.markShown(activity);
                AdLimits.recordShown();
                AdSessionState.setBackgroundTracked(true);
                AdSessionState.recordSessionData(listener, requestId, placement, unitId, scene);
                if (listener != null) {
                    listener.onAdOpened(requestId, placement, unitId);
                }
            }

            @Override
            public void onAdClicked(String requestId, String placement, String unitId) {
                AdLimits.recordClick(scene);
                if (listener != null) {
                    listener.onAdClicked(requestId, placement, unitId);
                }
            }
        });
    }

    /**
     * Runs the same callback sequence as showExtra, with the expired-ad cache as the ad source.
     */
    private static void showExpired(final Activity activity, final String scene, final EvvaRa.EventTracker listener) {
        // Captured when the show is requested, so onAdOpened can put the delay from request to
        // open into its message.
        final long currentTimeMillis = System.currentTimeMillis();
        AdCache.getInstance().showAd(activity, scene, new EvvaRa.EventTracker() {
            @Override
            public void onAdClosed(String requestId, String placement, String unitId) {
                AdLimits.clearSessionState();
                AdLimits.markLoaded(activity);
                AdSessionState.setBackgroundTracked(false);
                if (listener != null) {
                    listener.onAdClosed(requestId, placement, unitId);
                }
            }

            @Override
            public void onAdOpened(String requestId, String placement, String unitId) {
                StringBuilder sb = new StringBuilder();
                sb.append("interstitial do onShow expired ads;;showDurationTime ==");
                sb.append(System.currentTimeMillis() - currentTimeMillis);
                InterstitialAdGate.lastShownTime = System.currentTimeMillis();
                AdLimits.recordAdEvent(listener, requestId, placement, unitId, scene);
                AdLimits.markShown(activity);
                AdLimits.recordShown();
                AdSessionState.setBackgroundTracked(true);
                AdSessionState.recordSessionData(listener, requestId, placement, unitId, scene);
                if (listener != null) {
                    listener.onAdOpened(requestId, placement, unitId);
                }
            }

            @Override
            public void onAdClicked(String requestId, String placement, String unitId) {
                AdLimits.recordClick(scene);
                if (listener != null) {
                    listener.onAdClicked(requestId, placement, unitId);
                }
            }
        });
    }

    /**
     * Returns without any callback when the gate is off. Unlike the other three paths, its open
     * callback skips recordShown and its click callback skips recordClick, so fallback shows and
     * clicks leave those counters unchanged.
     */
    private static void showFallback(final Activity activity, final String scene, final EvvaRa.EventTracker listener) {
        if (!PelveLor.AdsManager.isEnabled()) {
            return;
        }
        ObteNor.ConfigAdCache.getInstance().showAd(activity, scene, new EvvaRa.EventTracker() {
            @Override
            public void onAdClosed(String requestId, String placement, String unitId) {
                AdLimits.clearSessionState();
                AdLimits.markLoaded(activity);
                AdSessionState.setBackgroundTracked(false);
                if (listener != null) {
                    listener.onAdClosed(requestId, placement, unitId);
                }
            }

            @Override
            public void onAdOpened(String requestId, String placement, String unitId) {
                // The interval is still restarted, so a fallback show blocks the next interstitial
                // for 5 seconds like any other.
                InterstitialAdGate.lastShownTime = System.currentTimeMillis();
                AdLimits.recordAdEvent(listener, requestId, placement, unitId, scene);
                AdLimits.markShown(activity);
                AdSessionState.setBackgroundTracked(true);
                AdSessionState.recordSessionData(listener, requestId, placement, unitId, scene);
                if (listener != null) {
                    listener.onAdOpened(requestId, placement, unitId);
                }
            }

            @Override
            public void onAdClicked(String requestId, String placement, String unitId) {
                if (listener != null) {
                    listener.onAdClicked(requestId, placement, unitId);
                }
            }
        });
    }

    /**
     * Same gate as showFallback. When it is false, neither the load nor the listener registration
     * happens.
     */
    public static void preloadFallback(Context context, String scene) {
        if (!PelveLor.AdsManager.isEnabled()) {
            return;
        }
        // The load is requested before emptyListener is registered.
        ObteNor.ConfigAdCache.getInstance().loadAds(context, scene);
        ObteNor.ConfigAdCache.getInstance().addListener(emptyListener);
    }

    /**
     * Only reports whether the common cache holds an ad, and starts no load.
     */
    public static boolean isCommonReady() {
        return ObteNor.CacheManager.getInstance().hasReadyAd();
    }

    public static boolean isExtraReady() {
        return ObteNor.SettingsManager.getInstance().hasReadyAd();
    }

    public static boolean isExpiredReady() {
        return AdCache.getInstance().hasValidAd();
    }

    // At least 5 seconds must pass between two shown interstitials
    public static boolean isShowIntervalOver() {
        // Worked example: shown at 100,000 ms, a check at 104,999 gives 4,999 and returns false;
        // at 105,000 it returns true.
        return System.currentTimeMillis() - lastShownTime >= 5000;
    }

    /**
     * Milliseconds until isShowIntervalOver allows the next interstitial; 0 when it already does.
     */
    public static long getShowWaitMillis() {
        // Worked example: shown at 100,000 ms, now 102,000 gives 3,000; now 107,000 gives max(0,
        // -2,000) = 0.
        return Math.max(0, 5000 - (System.currentTimeMillis() - lastShownTime));
    }

    /**
     * Both forwarding listeners call into this method, so a result from either loader drains the
     * whole list.
     */
    static void notifyLoaded(Context context, ZalvaRix.AdLoader ad, String placement, int weight) {
        List<LomaPrecentless.AdLoadListener> list = pendingListeners;
        if (list != null && !list.isEmpty()) {
            Iterator<LomaPrecentless.AdLoadListener> it = pendingListeners.iterator();
            while (it.hasNext()) {
                it.next().onLoaded(context, ad, placement, weight);
                // Removal goes through the iterator so the list can shrink while it is being
                // walked; a listener registered later waits for the next result.
                it.remove();
            }
        }
    }

    /**
     * Mirrors notifyLoaded for failures, so any pending listener gets exactly one of the two
     * callbacks.
     */
    static void notifyFailed(Context context, String placement, String unitId, int errCode, String errMsg, String domain) {
        List<LomaPrecentless.AdLoadListener> list = pendingListeners;
        if (list != null && !list.isEmpty()) {
            Iterator<LomaPrecentless.AdLoadListener> it = pendingListeners.iterator();
            while (it.hasNext()) {
                it.next().onLoadFailed(context, placement, unitId, errCode, errMsg, domain);
                it.remove();
            }
        }
    }
}
