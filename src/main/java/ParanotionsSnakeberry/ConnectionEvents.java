package ParanotionsSnakeberry;

import android.os.Bundle;

import com.github.shadowsocks.database.Profile;
import com.lorrovia.ai.vpn.common.BaseApplication;

import java.util.ArrayList;

import PelnoVik.AnalyticsLogger;

/**
 * Reports the connection's course as "ud_connection" analytics events.
 */
public final class ConnectionEvents {
    private ConnectionEvents() {
    }

    static void report(String action, Profile profile, String msg) {
        Bundle bundle = new Bundle();
        bundle.putString("action", action);
        if (profile != null) {
            bundle.putString("server", profile.getFormattedAddress());
            bundle.putString("iso_code", profile.getIsoCode());
        }
        if (msg != null) bundle.putString("msg", msg);
        AnalyticsLogger.logEvent(BaseApplication.Companion.getContext(), "ud_connection", bundle);
    }

    /** A connection starts with the profile picked from the group's candidates. */
    public static void onConnect(String groupKey, Profile profile, ArrayList<Profile> candidates) {
        report("connect", profile, groupKey + ", candidates: " + (candidates == null ? 0 : candidates.size()));
    }

    /** Traffic started to flow through the profile. */
    public static void onTrafficOn(Profile profile) {
        report("traffic_on", profile, null);
    }

    /** Traffic stopped. */
    public static void onTrafficOff(Profile profile) {
        report("traffic_off", profile, null);
    }

    /** The connection stopped with an error. */
    public static void onStoppedWithError(String errMsg) {
        report("stopped_with_error", null, errMsg);
    }

    /** The user's own connect finished. */
    public static void onUserConnected() {
        report("user_connected", null, null);
    }
}
