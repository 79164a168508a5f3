/*
 * Decides whether returning to the app should start HotSplashPageActivity, using a leave timestamp
 * in PrefsStore and a 60 s threshold. Static fields hold the last opened ad's identifiers and
 * listener. They also hold a suppression flag that AdLimits sets while an ad is open and clears on
 * close.
 */
package ZaltaLio;

import androidx.appcompat.app.AppCompatActivity;

import com.lorrovia.ai.vpn.common.adhandler.HotSplashPageActivity;

public class AdSessionState {
    public static boolean resumePending = false;
    public static boolean forceSplash = false;
    private static ZalvaRix.ShownAdInfo sessionData = null;
    private static long leaveThresholdMillis = 0;
    private static boolean backgroundTracked = false;
    private static EvvaRa.EventTracker listener = null;
    private static boolean splashSuppressed = false;

    public static boolean shouldShowSplashOnResume() {
        long leftAt = MacroclimateImpossibility.PrefsStore.getLong("sp_key_app_leave_app_timestamp", 0L);
        // The old value is read before it is overwritten with now, so every check restarts the
        // timer and a second call right after returns false.
        recordLeaveTimestamp();
        // No recorded leave time means no splash.
        if (leftAt <= 0) {
            return false;
        }
        // Example: leaving 90 s ago is over 60 s, so this returns true.
        return System.currentTimeMillis() - leftAt > getLeaveThresholdMillis();
    }

    public static long getLeaveThresholdMillis() {
        // Zero means unset and is replaced by the 60 s default on first read.
        if (leaveThresholdMillis == 0) {
            leaveThresholdMillis = 60_000L;

        }
        return leaveThresholdMillis;
    }

    public static boolean isBackgroundTracked() {
        return backgroundTracked;
    }

    public static void setBackgroundTracked(boolean isBackground) {
        backgroundTracked = isBackground;
        resumePending = false;
    }

    public static void recordLeaveTimestamp() {
        MacroclimateImpossibility.PrefsStore.put("sp_key_app_leave_app_timestamp", System.currentTimeMillis());
    }

    public static void setSplashSuppressed(boolean suppressed) {
        splashSuppressed = suppressed;
    }

    public static ZalvaRix.ShownAdInfo getSessionData() {
        // With no data yet, each call returns a new empty instance that is not kept.
        return sessionData == null ? new ZalvaRix.ShownAdInfo() : sessionData;
    }

    public static void recordSessionData(EvvaRa.EventTracker l, String requestId, String placement, String unitId, String scene) {
        if (sessionData == null) {
            sessionData = new ZalvaRix.ShownAdInfo();
        }
        sessionData.setRequestId(requestId);
        sessionData.setPlacement(placement);
        sessionData.setUnitId(unitId);
        sessionData.setScene(scene);
        listener = l;
    }

    public static EvvaRa.EventTracker getListener() {
        return listener;
    }

    public static void clearListener() {
        listener = null;
    }

    public static void markResumePending() {
        resumePending = true;
    }

    public static void maybeShowSplash(AppCompatActivity activity, boolean isFromPushStart) {
        // Suppression wins over forceSplash, and forceSplash skips the time check without touching
        // the stored leave time.
        if (splashSuppressed) {
            return;
        }
        if (forceSplash) {
            HotSplashPageActivity.start(activity.getApplication(), isFromPushStart);
            return;
        }
        if (!shouldShowSplashOnResume()) {
            return;
        }
        HotSplashPageActivity.start(activity.getApplication(), isFromPushStart);
    }
}
