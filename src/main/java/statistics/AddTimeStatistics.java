package statistics;

import android.content.Context;
import android.os.Bundle;

import PelnoVik.AnalyticsLogger;

/**
 * Analytics of the normal-time requests; normalTimeFlag tells whether the request came from a
 * launch source rather than a tap.
 */
public class AddTimeStatistics {
    public static boolean normalTimeFlag;

    public static void onRequest(Context context) {
        send(context, "normal_request");
    }

    public static void onRewardSuccess(Context context) {
        send(context, "normal_success");
    }

    static void send(Context context, String action) {
        Bundle params = new Bundle();
        params.putString("action", action);
        params.putBoolean("from_source", normalTimeFlag);
        AnalyticsLogger.logEvent(context, "ud_add_time", params);
    }
}
