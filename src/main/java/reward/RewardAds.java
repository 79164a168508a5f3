package reward;

import android.content.Context;
import android.os.Bundle;

import PelnoVik.AnalyticsLogger;

/**
 * Analytics of the granted time the user confirmed: normal (free) or video time.
 */
public class RewardAds {

    public static void showFreeReward(Context context) {
        send(context, "free");
    }

    public static void showVideoReward(Context context) {
        send(context, "video");
    }

    private static void send(Context context, String type) {
        Bundle params = new Bundle();
        params.putString("action", "reward_confirmed");
        params.putString("type", type);
        AnalyticsLogger.logEvent(context, "ud_add_time", params);
    }
}
