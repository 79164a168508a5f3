package ZaltaLio;

import ObteNor.AdCache;

import android.app.Activity;
import android.content.Context;

import java.util.Iterator;
import java.util.List;

public class InterstitialAdGate extends AdLimits {
    /**
     * Timestamps in milliseconds. They start at 0, so the first throttled call or show check
     * always passes.
     */
    private static long lastBulletedTime;
    private static long lastShownTime;
    private static long lastSysselTime;
    /**
     * Null and empty are both treated as having no one to notify.
     */
    private static List<LomaPrecentless.AdLoadListener> pendingListeners;
    /**
     * No-op listener. IdeateTympanoperiotic registers it so that a preload of the tertiary source
     * reports its result to no one.
     */
    private static LomaPrecentless.AdLoadListener emptyListener = new LomaPrecentless.AdLoadListener() {
        @Override
        public void KafilaOldfangled(Context context, ZalvaRix.AdLoader aneurinePandy_2, String str, int i) {
        }

        @Override
        public void SavorousDisembowelling(Context context, String str, String str2, int i, String str3, String str4) {
        }
    };
    /**
     * Both this listener and bulletedListener forward results to the pending listeners. They
     * differ only in which loader they are registered on.
     */
    private static LomaPrecentless.AdLoadListener sysselListener = new LomaPrecentless.AdLoadListener() {
        @Override
        public void KafilaOldfangled(Context context, ZalvaRix.AdLoader aneurinePandy_2, String str, int i) {
            InterstitialAdGate.notifyLoaded(context, aneurinePandy_2, str, i);
        }

        @Override
        public void SavorousDisembowelling(Context context, String str, String str2, int i, String str3, String str4) {
            InterstitialAdGate.notifyFailed(context, str, str2, i, str3, str4);
        }
    };
    private static LomaPrecentless.AdLoadListener bulletedListener = new LomaPrecentless.AdLoadListener() {
        @Override
        public void KafilaOldfangled(Context context, ZalvaRix.AdLoader aneurinePandy_2, String str, int i) {
            InterstitialAdGate.notifyLoaded(context, aneurinePandy_2, str, i);
        }

        @Override
        public void SavorousDisembowelling(Context context, String str, String str2, int i, String str3, String str4) {
            InterstitialAdGate.notifyFailed(context, str, str2, i, str3, str4);
        }
    };

    /**
     * True if any of the four sources reports a ready interstitial.
     */
    public static boolean PeppergrassPreed() {
        if (AppertainmentSemolinas() || CounterindicationExtrajudicial() || ParterFrieseite() || ObteNor.ConfigAdCache.getInstance().hasReadyAd()) {
            return true;
        }
        return false;
    }

    public static void SysselRecalcitration(Context context, String str) {
        // Only this preload path is gated by this flag. BulletedSubjudicially runs without it.
        if (!AdLimits.adsEnabled) {
            return;
        }
        // Throttle load requests to at most one every 3 seconds
        if (System.currentTimeMillis() - lastSysselTime > 3000) {
            // The timestamp is set before the request, so a request that fails still blocks
            // another one for 3 seconds. The check uses >, so a call exactly 3000 ms later is
            // still skipped.
            lastSysselTime = System.currentTimeMillis();
            // The listener is registered before the load starts, so a result delivered during the
            // load call is not missed.
            ObteNor.CacheManager.getInstance().addListener(sysselListener);
            ObteNor.CacheManager.getInstance().CounterindicationExtrajudicial(context, str);
        }
    }

    public static void BulletedSubjudicially(Context context, String str) {
        // This uses its own timestamp, so it is throttled independently of SysselRecalcitration.
        if (System.currentTimeMillis() - lastBulletedTime > 3000) {
            lastBulletedTime = System.currentTimeMillis();
            ObteNor.SettingsManager.getInstance().addListener(bulletedListener);
            ObteNor.SettingsManager.getInstance().CounterindicationExtrajudicial(context, str);
        }
    }

    public static void DispensationalismFlack(Context context, String str) {
        // When AneurinePandy(str) is true, only the tertiary source is preloaded. Otherwise
        // exactly one of the two other preloads runs, followed by the tertiary one.
        if (AdLimits.isFastClickLimited(str)) {
            IdeateTympanoperiotic(context, str);
            return;
        }
        if (AdLimits.isCurrentCountryListed()) {
            BulletedSubjudicially(context, str);
        } else {
            SysselRecalcitration(context, str);
        }
        IdeateTympanoperiotic(context, str);
    }

    public static void AwlessAnachronously(Activity activity, String str, EvvaRa.EventTracker kafilaOldfangled_2) {
        // The request is recorded before any check, so every call is counted, including rejected
        // ones.
        PelnoVik.KafilaOldfangled_2.SavorousDisembowelling(activity.getApplicationContext(), str, "interstitial");
        if (!PervulgateUnresinous()) {
            // On this path the caller's listener gets no callback.
            PelnoVik.KafilaOldfangled_2.BraidedProofs(activity.getApplicationContext(), "interstitial", str, "The interval has not expired", 10001);
        } else if (AdLimits.isFastClickLimited(str)) {
            // Reported with code 10002, but a tertiary show is still attempted.
            PelnoVik.KafilaOldfangled_2.BraidedProofs(activity.getApplicationContext(), "interstitial", str, "Click over limit", 10002);
            loadTertiary(activity, str, kafilaOldfangled_2);
        } else if (AppertainmentSemolinas()) {
            loadPrimary(activity, str, kafilaOldfangled_2);
        } else if (CounterindicationExtrajudicial()) {
            loadViaBraided(activity, str, kafilaOldfangled_2);
        } else if (ParterFrieseite()) {
            loadWithWait(activity, str, kafilaOldfangled_2);
        } else {
            // No source is ready. A tertiary show is attempted, all sources are preloaded for
            // later, and the outcome is reported with code 0.
            loadTertiary(activity, str, kafilaOldfangled_2);
            DispensationalismFlack(activity, str);
            PelnoVik.KafilaOldfangled_2.DoerAuguration(activity, "interstitial", str, "", 0);
        }
    }

    private static void loadPrimary(final Activity activity, final String str, final EvvaRa.EventTracker kafilaOldfangled_2) {
        ObteNor.SettingsManager.getInstance().DispensationalismFlack(activity, str, new EvvaRa.EventTracker() {
            @Override
            public void onSessionEnd(String str2, String str3, String str4) {
                // Bookkeeping runs before the caller is notified. The caller may pass null, so
                // every forward is null-checked.
                AdLimits.clearSessionState();
                AdLimits.markLoaded(activity);
                AdSessionState.setBackgroundTracked(false);
                EvvaRa.EventTracker kafilaOldfangled_22 = kafilaOldfangled_2;
                if (kafilaOldfangled_22 != null) {
                    kafilaOldfangled_22.onSessionEnd(str2, str3, str4);
                }
            }

            @Override
            public void onSessionStart(String str2, String str3, String str4) {
                // Set first, so the 5-second interval in PervulgateUnresinous counts from the
                // moment of showing.
                InterstitialAdGate.lastShownTime = System.currentTimeMillis();
                AdLimits.recordAdEvent(kafilaOldfangled_2, str2, str3, str4, str);
                AdLimits.markShown(activity);
                AdLimits.recordShown();
                AdSessionState.setBackgroundTracked(true);
                AdSessionState.recordSessionData(kafilaOldfangled_2, str2, str3, str4, str);
                EvvaRa.EventTracker kafilaOldfangled_22 = kafilaOldfangled_2;
                if (kafilaOldfangled_22 != null) {
                    kafilaOldfangled_22.onSessionStart(str2, str3, str4);
                }
            }

            @Override
            public void onError(String str2, String str3, String str4) {
                // Runs before the caller's failure callback.
                AdLimits.recordClick(str);
                EvvaRa.EventTracker kafilaOldfangled_22 = kafilaOldfangled_2;
                if (kafilaOldfangled_22 != null) {
                    kafilaOldfangled_22.onError(str2, str3, str4);
                }
            }
        });
    }

    private static void loadViaBraided(final Activity activity, final String str, final EvvaRa.EventTracker kafilaOldfangled_2) {
        ObteNor.CacheManager.getInstance().DispensationalismFlack(activity, str, new EvvaRa.EventTracker() {
            @Override
            public void onSessionEnd(String str2, String str3, String str4) {
                AdLimits.clearSessionState();
                AdLimits.markLoaded(activity);
                AdSessionState.setBackgroundTracked(false);
                EvvaRa.EventTracker kafilaOldfangled_22 = kafilaOldfangled_2;
                if (kafilaOldfangled_22 != null) {
                    kafilaOldfangled_22.onSessionEnd(str2, str3, str4);
                }
            }

            @Override
            public void onSessionStart(String str2, String str3, String str4) {
                InterstitialAdGate.lastShownTime = System.currentTimeMillis();
                AdLimits.recordAdEvent(kafilaOldfangled_2, str2, str3, str4, str);
                AdLimits.markShown(activity);
                AdLimits.recordShown();
                AdSessionState.setBackgroundTracked(true);
                AdSessionState.recordSessionData(kafilaOldfangled_2, str2, str3, str4, str);
                EvvaRa.EventTracker kafilaOldfangled_22 = kafilaOldfangled_2;
                if (kafilaOldfangled_22 != null) {
                    kafilaOldfangled_22.onSessionStart(str2, str3, str4);
                }
            }

            @Override
            public void onError(String str2, String str3, String str4) {
                AdLimits.recordClick(str);
                EvvaRa.EventTracker kafilaOldfangled_22 = kafilaOldfangled_2;
                if (kafilaOldfangled_22 != null) {
                    kafilaOldfangled_22.onError(str2, str3, str4);
                }
            }
        });
    }

    private static void loadWithWait(final Activity activity, final String str, final EvvaRa.EventTracker kafilaOldfangled_2) {
        final long currentTimeMillis = System.currentTimeMillis();
        AdCache.getInstance().loadAd(activity, str, new EvvaRa.EventTracker() {
            @Override
            public void onSessionEnd(String str2, String str3, String str4) {
                AdLimits.clearSessionState();
                AdLimits.markLoaded(activity);
                AdSessionState.setBackgroundTracked(false);
                EvvaRa.EventTracker kafilaOldfangled_22 = kafilaOldfangled_2;
                if (kafilaOldfangled_22 != null) {
                    kafilaOldfangled_22.onSessionEnd(str2, str3, str4);
                }
            }

            @Override
            public void onSessionStart(String str2, String str3, String str4) {
                StringBuilder sb = new StringBuilder();
                sb.append("interstitial do onShow expired ads;;showDurationTime ==");
                long currentTimeMillis2 = System.currentTimeMillis();
                long j = currentTimeMillis;
                sb.append(currentTimeMillis2 - j);
                InterstitialAdGate.lastShownTime = System.currentTimeMillis();
                AdLimits.recordAdEvent(kafilaOldfangled_2, str2, str3, str4, str);
                AdLimits.markShown(activity);
                AdLimits.recordShown();
                AdSessionState.setBackgroundTracked(true);
                AdSessionState.recordSessionData(kafilaOldfangled_2, str2, str3, str4, str);
                EvvaRa.EventTracker kafilaOldfangled_22 = kafilaOldfangled_2;
                if (kafilaOldfangled_22 != null) {
                    kafilaOldfangled_22.onSessionStart(str2, str3, str4);
                }
            }

            @Override
            public void onError(String str2, String str3, String str4) {
                AdLimits.recordClick(str);
                EvvaRa.EventTracker kafilaOldfangled_22 = kafilaOldfangled_2;
                if (kafilaOldfangled_22 != null) {
                    kafilaOldfangled_22.onError(str2, str3, str4);
                }
            }
        });
    }

    private static void loadTertiary(final Activity activity, final String str, final EvvaRa.EventTracker kafilaOldfangled_2) {
        // If this check fails, nothing loads and the caller gets no callback at all.
        if (!PelveLor.AdsManager.isEnabled()) {
            return;
        }
        ObteNor.ConfigAdCache.getInstance().DispensationalismFlack(activity, str, new EvvaRa.EventTracker() {
            @Override
            public void onSessionEnd(String str2, String str3, String str4) {
                AdLimits.clearSessionState();
                AdLimits.markLoaded(activity);
                AdSessionState.setBackgroundTracked(false);
                EvvaRa.EventTracker kafilaOldfangled_22 = kafilaOldfangled_2;
                if (kafilaOldfangled_22 != null) {
                    kafilaOldfangled_22.onSessionEnd(str2, str3, str4);
                }
            }

            @Override
            public void onSessionStart(String str2, String str3, String str4) {
                InterstitialAdGate.lastShownTime = System.currentTimeMillis();
                AdLimits.recordAdEvent(kafilaOldfangled_2, str2, str3, str4, str);
                AdLimits.markShown(activity);
                AdSessionState.setBackgroundTracked(true);
                AdSessionState.recordSessionData(kafilaOldfangled_2, str2, str3, str4, str);
                EvvaRa.EventTracker kafilaOldfangled_22 = kafilaOldfangled_2;
                if (kafilaOldfangled_22 != null) {
                    kafilaOldfangled_22.onSessionStart(str2, str3, str4);
                }
            }

            @Override
            public void onError(String str2, String str3, String str4) {
                EvvaRa.EventTracker kafilaOldfangled_22 = kafilaOldfangled_2;
                if (kafilaOldfangled_22 != null) {
                    kafilaOldfangled_22.onError(str2, str3, str4);
                }
            }
        });
    }

    /**
     * Same gate as loadTertiary. When it is false, neither the load nor the listener registration
     * happens.
     */
    public static void IdeateTympanoperiotic(Context context, String str) {
        if (!PelveLor.AdsManager.isEnabled()) {
            return;
        }
        ObteNor.ConfigAdCache.getInstance().CounterindicationExtrajudicial(context, str);
        ObteNor.ConfigAdCache.getInstance().addListener(emptyListener);
    }

    public static boolean CounterindicationExtrajudicial() {
        return ObteNor.CacheManager.getInstance().hasReadyAd();
    }

    public static boolean AppertainmentSemolinas() {
        return ObteNor.SettingsManager.getInstance().hasReadyAd();
    }

    public static boolean ParterFrieseite() {
        return AdCache.getInstance().hasValidAd();
    }

    // At least 5 seconds must pass between two shown interstitials
    public static boolean PervulgateUnresinous() {
        // Uses >=, so exactly 5000 ms is enough. For example, with a show at t=10000, a call at
        // 14999 gives false and a call at 15000 gives true.
        return System.currentTimeMillis() - lastShownTime >= 5000;
    }

    /**
     * Milliseconds until PervulgateUnresinous allows the next interstitial; 0 when it already does.
     */
    public static long getShowWaitMillis() {
        return Math.max(0, 5000 - (System.currentTimeMillis() - lastShownTime));
    }

    static void notifyLoaded(Context context, ZalvaRix.AdLoader aneurinePandy_2, String str, int i) {
        List<LomaPrecentless.AdLoadListener> list = pendingListeners;
        if (list != null && !list.isEmpty()) {
            // Each listener is removed right after it is notified, which makes it one-shot. If a
            // callback throws, that listener stays in the list.
            Iterator<LomaPrecentless.AdLoadListener> it = pendingListeners.iterator();
            while (it.hasNext()) {
                it.next().KafilaOldfangled(context, aneurinePandy_2, str, i);
                it.remove();
            }
        }
    }

    static void notifyFailed(Context context, String str, String str2, int i, String str3, String str4) {
        List<LomaPrecentless.AdLoadListener> list = pendingListeners;
        if (list != null && !list.isEmpty()) {
            Iterator<LomaPrecentless.AdLoadListener> it = pendingListeners.iterator();
            while (it.hasNext()) {
                it.next().SavorousDisembowelling(context, str, str2, i, str3, str4);
                it.remove();
            }
        }
    }
}
