package statistics;

import android.content.Context;

/**
 * Analytics of the ads asked for while adding time.
 */
public class AdStatistics {

    public static void onAdRequest(Context context) {
        AddTimeStatistics.send(context, "ad_request");
    }
}
