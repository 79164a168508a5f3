/*
 * Sets up the app's utility, connection, ad, cloud-config and server code from an Activity, and
 * reports the stored VPN connection state to the ad layer. reportState reads the saved profile and
 * service state from MMKVStore and copies them into ConnectState and AdConfig, along with the
 * shared static deviceTag. initVpn and initCore make the same setup calls in different orders.
 * Only initVpn also initializes LorveDor.AnalyticsSetup, and both finish by fetching the server
 * list and then testing all servers.
 */
package app;

import android.app.Activity;

import BraveTro.AdConfig;
import EvriLix.CloudConfigManager;
import EvriLix.ServerManager;
import PelveLor.AdsManager;

import com.lorrovia.ai.vpn.common.BaseApplication;
import com.lorrovia.ai.vpn.common.ad.ConnectState;
import com.blankj.utilcode.util.Utils;
import com.github.shadowsocks.bg.BaseService;
import com.github.shadowsocks.database.Profile;
import com.github.shadowsocks.preference.MMKVStore;

public class AppInitializer {

    /**
     * Passed as the seventh argument of both AdConfig.set calls in reportState. It stays null
     * until a caller assigns it, so it must be set before reportState runs if the report is to
     * carry it.
     */
    public static String deviceTag;

    public static void reportState() {
        Profile p = MMKVStore.INSTANCE.getProfile();
        // No profile is stored before the first connection: there is nothing to report.
        if (p == null) {
            return;
        }
        // Only the Connected state counts as connected. Every other service state takes the else
        // branch and reports false with the same profile fields.
        if (MMKVStore.INSTANCE.getState() == BaseService.State.Connected) {
            ConnectState.setConnected(true);
            ConnectState.setServerCountry(p.getIsoCode());
            // The port and weight are converted to strings here, and the final argument repeats
            // the connected flag passed to ConnectState.
            AdConfig.set(p.getHost(), String.valueOf(p.getRemotePort()), p.getIsoCode(), String.valueOf(p.getWeight()), p.getCity(), p.getIsp(), deviceTag, true);
        } else {
            ConnectState.setConnected(false);
            AdConfig.set(p.getHost(), String.valueOf(p.getRemotePort()), p.getIsoCode(), String.valueOf(p.getWeight()), p.getCity(), p.getIsp(), deviceTag, false);
        }
    }

    public static void initVpn(Activity activity) {

        Utils.init(activity.getApplication());
        BaseApplication.Companion.setup(activity.getApplicationContext(), activity.getApplication(), false);
        // This version string is also hard-coded in initCore, so both places must be changed
        // together.
        JaboticabaTachyphrenia.AppInfo.appVersion = "1.1.50";

        AdsManager.init(activity.getApplicationContext(), AdsManager.getPublisherId(), "", 0, false);
        reportState();
        CloudConfigManager.getInstance().refresh(activity.getApplicationContext());

        LorveDor.AnalyticsSetup.INSTANCE.init(activity.getApplicationContext());

        ServerManager.fetchServers(activity.getApplicationContext(), true, null);
        ServerManager.testAllServers(activity.getApplicationContext());
    }

    public static void initCore(Activity activity) {
        AdsManager.init(activity.getApplicationContext(), AdsManager.getPublisherId(), "", 0, false);
        reportState();

        Utils.init(activity.getApplication());
        JaboticabaTachyphrenia.AppInfo.appVersion = "1.1.50";
        BaseApplication.Companion.setup(activity.getApplicationContext(), activity.getApplication(), false);
        CloudConfigManager.getInstance().refresh(activity.getApplicationContext());

        ServerManager.fetchServers(activity.getApplicationContext(), true, null);
        ServerManager.testAllServers(activity.getApplicationContext());
    }
}
