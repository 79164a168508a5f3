package home;

import android.app.Activity;
import android.os.Bundle;

import PelnoVik.AnalyticsLogger;

/**
 * Analytics of the taps on Home.
 */
public class HomeEvents {

    public static void onGetNormalTime(Activity activity) {
        Bundle params = new Bundle();
        params.putString("action", "get_normal_time");
        AnalyticsLogger.logEvent(activity, "ud_home", params);
    }
}
