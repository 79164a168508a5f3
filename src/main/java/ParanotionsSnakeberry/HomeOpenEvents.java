package ParanotionsSnakeberry;

import android.content.Context;

/**
 * Reports how Home was reached, as connection events.
 */
public final class HomeOpenEvents {
    private HomeOpenEvents() {
    }

    /** Home was opened by the launch source 3011. */
    public static void onOpenedFromSrc3011(Context context) {
        ConnectionEvents.report("open_src_3011", null, null);
    }

    /** Home moved on to the connected summary. */
    public static void onOpenConnectedSummary(Context context) {
        ConnectionEvents.report("open_connected_summary", null, null);
    }
}
