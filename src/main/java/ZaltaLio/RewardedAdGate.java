package ZaltaLio;

import android.app.Activity;
import android.content.Context;

/**
 * Static gate over two rewarded-ad sources. All fields are static, so every caller in the process
 * shares one cooldown, one pair of throttles and one listener.
 */
public class RewardedAdGate extends AdLimits {
    /**
     * Holds one listener at a time; setListener replaces whatever was set before.
     */
    private static LomaPrecentless.AdLoadStartListener adListener;

    private static boolean rewardEarned = false;
    private static long lastExtraRequestMillis = 0;

    private static long lastShownAt = 0;
    private static long lastRewardedAt = 0;

    private static long lastCommonRequestMillis = 0;

    /**
     * Only loaded results reach the listener; the other callback does nothing here.
     */
    private static LomaPrecentless.AdLoadListener commonLoadListener = new LomaPrecentless.AdLoadListener() {
        @Override
        public void onLoaded(Context applicationContext, ZalvaRix.AdLoader ad, String placement, int weight) {
            dispatchToListener(applicationContext, ad, placement, weight);
        }

        @Override
        public void onLoadFailed(Context applicationContext, String placement, String unitId, int errCode, String errMsg, String domain) {

        }
    };
    private static LomaPrecentless.AdLoadListener extraLoadListener = new LomaPrecentless.AdLoadListener() {
        @Override
        public void onLoaded(Context applicationContext, ZalvaRix.AdLoader ad, String placement, int weight) {
            dispatchToListener(applicationContext, ad, placement, weight);
        }

        @Override
        public void onLoadFailed(Context applicationContext, String placement, String unitId, int errCode, String errMsg, String domain) {

        }
    };

    /**
     * With no listener set, results that arrive are dropped, not queued.
     */
    private static void dispatchToListener(Context applicationContext, ZalvaRix.AdLoader ad, String placement, int weight) {
        if (adListener == null) {
            return;
        }
        adListener.onLoaded(applicationContext, ad, placement, weight);
    }

    public static void setListener(LomaPrecentless.AdLoadStartListener listener) {
        adListener = listener;
    }

    public static void clearListener(LomaPrecentless.AdLoadStartListener listener) {
        if (adListener == listener) {
            adListener = null;
        }
    }

    public static boolean isCommonReady() {
        return ObteNor.FeedManager.getInstance().hasReadyAd();
    }

    public static boolean isExtraReady() {
        return ObteNor.ExtendedVendorProvider.getInstance().hasReadyAd();
    }

    public static boolean isAnyReady() {
        return isCommonReady() || isExtraReady();
    }

    /**
     * Uses ">=", so exactly 5000 ms counts as over. Example: lastShownAt 10000 lets requests
     * through from 15000. While lastShownAt is still 0 it is over at once.
     */
    public static boolean isCooldownOver() {
        return System.currentTimeMillis() - lastShownAt >= 5000;
    }

    private static void loadCommon(Context context, String scene) {
        if (!adsEnabled) {
            return;
        }
        // Requests within 3000 ms of the last one are dropped. Example: a request at 1000 blocks
        // 4000 (gap 3000), and 4001 goes through.
        if (System.currentTimeMillis() - lastCommonRequestMillis <= 3000) {
            return;
        }
        // Stamped before the load starts, so a load that fails still blocks retries for 3 s.
        lastCommonRequestMillis = System.currentTimeMillis();
        // The callback is set first so it is in place when the load below reports back.
        ObteNor.FeedManager.getInstance().addListener(commonLoadListener);
        ObteNor.FeedManager.getInstance().loadAds(context, scene);
    }
    /**
     * Uses its own timestamp, so a common request never delays an extra one or the reverse.
     */
    private static void loadExtra(Context context, String scene) {
        if (System.currentTimeMillis() - lastExtraRequestMillis <= 3000) {
            return;
        }
        lastExtraRequestMillis = System.currentTimeMillis();
        ObteNor.ExtendedVendorProvider.getInstance().addListener(extraLoadListener);
        ObteNor.ExtendedVendorProvider.getInstance().loadAds(context, scene);
    }

    /**
     * A connection whose country is listed loads the extra source, otherwise the common one. When
     * disconnected, the country counts as not listed.
     */
    public static void preload(Context context, String scene) {
        if (isFastClickLimited(scene)) {
            return;
        }
        if (isCurrentCountryListed()) {
            loadExtra(context, scene);
        } else {
            loadCommon(context, scene);
        }
    }

    /**
     * The request is logged first. Then the cooldown (10001) and the fast-click limit (10002) are
     * checked and each reports a failure. A finishing or destroyed activity returns without
     * reporting. The extra source wins when both are ready. If neither is ready, a load starts
     * and nothing is shown on this call.
     */
    public static void requestRewardedAd(Activity activity, String scene, LomaPrecentless.RewardResultCallback callback, LomaPrecentless.RewardedAdListener listener) {
        PelnoVik.AdSceneEvents.logShowRequest(activity.getApplicationContext(), scene, "rewarded");
        if (!isCooldownOver()) {
            PelnoVik.AdSceneEvents.logShowRefused(activity.getApplicationContext(), "rewarded", scene, "The interval has not expired", 10001);
            return;
        }
        if (isFastClickLimited(scene)) {
            PelnoVik.AdSceneEvents.logShowRefused(activity.getApplicationContext(), "rewarded", scene, "Click over limit", 10002);
            return;
        }
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (isExtraReady()) {
            showExtra(activity, scene, callback, listener);
            return;
        }
        if (isCommonReady()) {
            showCommon(activity, scene, callback, listener);
            return;
        }
        preload(activity, scene);
    }

    private static void showCommon(Activity activity, String scene, LomaPrecentless.RewardResultCallback callback, LomaPrecentless.RewardedAdListener listener) {
        ObteNor.FeedManager.getInstance().showAd(activity, scene, new LomaPrecentless.RewardedAdListener() {
            @Override
            public void onAdShown(String requestId, String placement, String unitId) {
                // Starts the 5 s cooldown checked by isCooldownOver and clears rewardEarned for
                // this ad.
                lastShownAt = System.currentTimeMillis();
                rewardEarned = false;
                if (listener != null) listener.onAdShown(requestId, placement, unitId);
            }

            @Override
            public void onRewardEarned(String requestId, String placement, String unitId) {
                // Setting rewardEarned stops onAdClosed from calling the callback a second
                // time. Example: onRewardEarned then onAdClosed gives one callback, with
                // true.
                lastRewardedAt = System.currentTimeMillis();
                rewardEarned = true;
                markLoaded(activity.getApplicationContext());

                if (callback != null) callback.onRewardResult(rewardEarned, lastShownAt, lastRewardedAt, activity);
                if (listener != null) listener.onRewardEarned(requestId, placement, unitId);
            }

            @Override
            public void onAdClosed(String requestId, String placement, String unitId) {
                // Clears splash suppression, then preloads the next ad through preload, which
                // is still subject to its 3 s throttles.
                clearSessionState();
                markLoaded(activity.getApplicationContext());

                if (listener != null) listener.onAdClosed(requestId, placement, unitId);

                preload(activity, scene);
                // rewardEarned is static, so a true value left by an earlier ad also skips this
                // call.
                if (!rewardEarned && callback != null) {
                    callback.onRewardResult(false, lastShownAt, lastRewardedAt, activity);
                }
            }

            @Override
            public void onAdOpened(String requestId, String placement, String unitId) {
                // Stores session data and suppresses the splash until onAdClosed clears it.
                recordAdEvent(listener, requestId, placement, unitId, scene);
                markShown(activity);
                if (listener != null) listener.onAdOpened(requestId, placement, unitId);
            }

            @Override
            public void onAdClicked(String requestId, String placement, String unitId) {
                // Feeds the fast-click counter, keyed by placement id. The listener always gets 0
                // as the fourth argument.
                recordClick(scene);
                if (listener != null) listener.onAdLeftApp(requestId, placement, unitId, 0);
            }
        });
    }

    /**
     * Mirrors showCommon for the extra source. Both write the same static timestamps
     * and flag, so one cooldown covers both sources.
     */
    private static void showExtra(Activity activity, String scene, LomaPrecentless.RewardResultCallback callback, LomaPrecentless.RewardedAdListener listener) {
        ObteNor.ExtendedVendorProvider.getInstance().showAd(activity, scene, new LomaPrecentless.RewardedAdListener() {
            @Override
            public void onAdShown(String requestId, String placement, String unitId) {
                lastShownAt = System.currentTimeMillis();
                rewardEarned = false;
                if (listener != null) listener.onAdShown(requestId, placement, unitId);
            }

            @Override
            public void onRewardEarned(String requestId, String placement, String unitId) {
                lastRewardedAt = System.currentTimeMillis();
                rewardEarned = true;
                markLoaded(activity.getApplicationContext());

                if (callback != null) callback.onRewardResult(rewardEarned, lastShownAt, lastRewardedAt, activity);
                if (listener != null) listener.onRewardEarned(requestId, placement, unitId);
            }

            @Override
            public void onAdClosed(String requestId, String placement, String unitId) {
                markLoaded(activity.getApplicationContext());
                clearSessionState();

                if (listener != null) listener.onAdClosed(requestId, placement, unitId);

                preload(activity, scene);
                if (!rewardEarned && callback != null) {
                    callback.onRewardResult(false, lastShownAt, lastRewardedAt, activity);
                }
            }

            @Override
            public void onAdOpened(String requestId, String placement, String unitId) {
                recordAdEvent(listener, requestId, placement, unitId, scene);
                markShown(activity);
                if (listener != null) listener.onAdOpened(requestId, placement, unitId);
            }

            @Override
            public void onAdClicked(String requestId, String placement, String unitId) {
                recordClick(scene);
                if (listener != null) listener.onAdLeftApp(requestId, placement, unitId, 0);
            }
        });
    }
}
