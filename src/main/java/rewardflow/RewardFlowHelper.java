package rewardflow;

import android.content.Context;
import android.os.Bundle;

import PelnoVik.AnalyticsLogger;

/**
 * Analytics of one rewarded video, from its show to its close; fromSource tells whether it was
 * opened from a launch source rather than a tap.
 */
public class RewardFlowHelper {
    public static boolean fromSource;

    public static void start(Context context) {
        send(context, "video_start");
    }

    public static void finish(Context context) {
        send(context, "video_close");
    }

    private static void send(Context context, String action) {
        Bundle params = new Bundle();
        params.putString("action", action);
        params.putBoolean("from_source", fromSource);
        AnalyticsLogger.logEvent(context, "ud_add_time", params);
    }
}
