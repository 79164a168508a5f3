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
        public void onLoaded(Context applicationContext, ZalvaRix.CachedAd adEntity, String adSourceStr, int reason) {
            dispatchToListener(applicationContext, adEntity, adSourceStr, reason);
        }

        @Override
        public void onLoadFailed(Context applicationContext, String adSourceStr, String adSpaceId, int errCode, String errMsg, String logId) {

        }
    };
    private static LomaPrecentless.AdLoadListener extraLoadListener = new LomaPrecentless.AdLoadListener() {
        @Override
        public void onLoaded(Context applicationContext, ZalvaRix.CachedAd adEntity, String adSourceStr, int reason) {
            dispatchToListener(applicationContext, adEntity, adSourceStr, reason);
        }

        @Override
        public void onLoadFailed(Context applicationContext, String adSourceStr, String adSpaceId, int errCode, String errMsg, String logId) {

        }
    };

    /**
     * With no listener set, results that arrive are dropped, not queued.
     */
    private static void dispatchToListener(Context applicationContext, ZalvaRix.CachedAd adEntity, String adSourceStr, int reason) {
        if (adListener == null) {
            return;
        }
        adListener.onLoaded(applicationContext, adEntity, adSourceStr, reason);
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
        return ObteNor.CommonRewardedAds.getInstance().hasReadyAd();
    }

    public static boolean isExtraReady() {
        return ObteNor.ExtraRewardedAds.getInstance().hasReadyAd();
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

    private static void loadCommon(Context context, String mRewardADId) {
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
        ObteNor.CommonRewardedAds.getInstance().addListener(commonLoadListener);
        ObteNor.CommonRewardedAds.getInstance().loadAds(context, mRewardADId);
    }
    /**
     * Uses its own timestamp, so a common request never delays an extra one or the reverse.
     */
    private static void loadExtra(Context context, String mRewardADId) {
        if (System.currentTimeMillis() - lastExtraRequestMillis <= 3000) {
            return;
        }
        lastExtraRequestMillis = System.currentTimeMillis();
        ObteNor.ExtraRewardedAds.getInstance().addListener(extraLoadListener);
        ObteNor.ExtraRewardedAds.getInstance().loadAds(context, mRewardADId);
    }

    /**
     * A connection whose country is listed loads the extra source, otherwise the common one. When
     * disconnected, the country counts as not listed.
     */
    public static void preload(Context context, String mRewardADId) {
        if (isFastClickLimited(mRewardADId)) {
            return;
        }
        if (isCurrentCountryListed()) {
            loadExtra(context, mRewardADId);
        } else {
            loadCommon(context, mRewardADId);
        }
    }

    /**
     * The request is logged first. Then the cooldown (10001) and the fast-click limit (10002) are
     * checked and each reports a failure. A finishing or destroyed activity returns without
     * reporting. The extra source wins when both are ready. If neither is ready, a load starts
     * and nothing is shown on this call.
     */
    public static void requestRewardedAd(Activity mAct, String mRewardADId, LomaPrecentless.RewardResultCallback callback, LomaPrecentless.RewardedAdListener listener) {
        PelnoVik.KafilaOldfangled_2.SavorousDisembowelling(mAct.getApplicationContext(), mRewardADId, "rewarded");
        if (!isCooldownOver()) {
            PelnoVik.KafilaOldfangled_2.BraidedProofs(mAct.getApplicationContext(), "rewarded", mRewardADId, "The interval has not expired", 10001);
            return;
        }
        if (isFastClickLimited(mRewardADId)) {
            PelnoVik.KafilaOldfangled_2.BraidedProofs(mAct.getApplicationContext(), "rewarded", mRewardADId, "Click over limit", 10002);
            return;
        }
        if (mAct.isFinishing() || mAct.isDestroyed()) {
            return;
        }
        if (isExtraReady()) {
            showExtra(mAct, mRewardADId, callback, listener);
            return;
        }
        if (isCommonReady()) {
            showCommon(mAct, mRewardADId, callback, listener);
            return;
        }
        preload(mAct, mRewardADId);
    }

    private static void showCommon(Activity mAct, String mRewardADId, LomaPrecentless.RewardResultCallback callback, LomaPrecentless.RewardedAdListener listener) {
        ObteNor.CommonRewardedAds.getInstance().showAd(mAct, mRewardADId, new LomaPrecentless.RewardedAdListener() {
            @Override
            public void onAdShown(String s, String s1, String s2) {
                // Starts the 5 s cooldown checked by isCooldownOver and clears rewardEarned for
                // this ad.
                lastShownAt = System.currentTimeMillis();
                rewardEarned = false;
                if (listener != null) listener.onAdShown(s, s1, s2);
            }

            @Override
            public void onRewardEarned(String s, String s1, String s2) {
                // Setting rewardEarned stops onAdClosed from calling the callback a second
                // time. Example: onRewardEarned then onAdClosed gives one callback, with
                // true.
                lastRewardedAt = System.currentTimeMillis();
                rewardEarned = true;
                markLoaded(mAct.getApplicationContext());

                if (callback != null) callback.onRewardResult(rewardEarned, lastShownAt, lastRewardedAt, mAct);
                if (listener != null) listener.onRewardEarned(s, s1, s2);
            }

            @Override
            public void onAdClosed(String s, String s1, String s2) {
                // Clears splash suppression, then preloads the next ad through preload, which
                // is still subject to its 3 s throttles.
                clearSessionState();
                markLoaded(mAct.getApplicationContext());

                if (listener != null) listener.onAdClosed(s, s1, s2);

                preload(mAct, mRewardADId);
                // rewardEarned is static, so a true value left by an earlier ad also skips this
                // call.
                if (!rewardEarned && callback != null) {
                    callback.onRewardResult(false, lastShownAt, lastRewardedAt, mAct);
                }
            }

            @Override
            public void onAdOpened(String s, String s1, String s2) {
                // Stores session data and suppresses the splash until onAdClosed clears it.
                recordAdEvent(listener, s, s1, s2, mRewardADId);
                markShown(mAct);
                if (listener != null) listener.onAdOpened(s, s1, s2);
            }

            @Override
            public void onAdClicked(String s, String s1, String s2) {
                // Feeds the fast-click counter, keyed by placement id. The listener always gets 0
                // as the fourth argument.
                recordClick(mRewardADId);
                if (listener != null) listener.onAdLeftApp(s, s1, s2, 0);
            }
        });
    }

    /**
     * Mirrors showCommon for the extra source. Both write the same static timestamps
     * and flag, so one cooldown covers both sources.
     */
    private static void showExtra(Activity mAct, String mRewardADId, LomaPrecentless.RewardResultCallback callback, LomaPrecentless.RewardedAdListener listener) {
        ObteNor.ExtraRewardedAds.getInstance().showAd(mAct, mRewardADId, new LomaPrecentless.RewardedAdListener() {
            @Override
            public void onAdShown(String s, String s1, String s2) {
                lastShownAt = System.currentTimeMillis();
                rewardEarned = false;
                if (listener != null) listener.onAdShown(s, s1, s2);
            }

            @Override
            public void onRewardEarned(String s, String s1, String s2) {
                lastRewardedAt = System.currentTimeMillis();
                rewardEarned = true;
                markLoaded(mAct.getApplicationContext());

                if (callback != null) callback.onRewardResult(rewardEarned, lastShownAt, lastRewardedAt, mAct);
                if (listener != null) listener.onRewardEarned(s, s1, s2);
            }

            @Override
            public void onAdClosed(String s, String s1, String s2) {
                markLoaded(mAct.getApplicationContext());
                clearSessionState();

                if (listener != null) listener.onAdClosed(s, s1, s2);

                preload(mAct, mRewardADId);
                if (!rewardEarned && callback != null) {
                    callback.onRewardResult(false, lastShownAt, lastRewardedAt, mAct);
                }
            }

            @Override
            public void onAdOpened(String s, String s1, String s2) {
                recordAdEvent(listener, s, s1, s2, mRewardADId);
                markShown(mAct);
                if (listener != null) listener.onAdOpened(s, s1, s2);
            }

            @Override
            public void onAdClicked(String s, String s1, String s2) {
                recordClick(mRewardADId);
                if (listener != null) listener.onAdLeftApp(s, s1, s2, 0);
            }
        });
    }
}
