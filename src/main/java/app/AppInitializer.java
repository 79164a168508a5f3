package app;

import android.app.Activity;

import com.lorrovia.ai.vpn.common.ad.AdManager;
import com.lorrovia.ai.vpn.common.ad.ConnectState;
import com.lorrovia.ai.vpn.common.utils.ConfigLoader;
import com.lorrovia.ai.vpn.common.utils.StartupUtils;
import com.github.shadowsocks.bg.BaseService;
import com.github.shadowsocks.database.Profile;
import com.github.shadowsocks.preference.MMKVStore;

import report.ConnectionReporter;
import service.ServiceManager;
import stats.StatsReporter;

public class AppInitializer {

    public static String deviceTag;

    /**
     * Reads the stored profile and service state and reports them. The profile fields sent are the
     * same in both branches; only the connected flag differs. deviceTag is sent as is, so it is
     * null until assigned.
     */
    public static void reportState() {
        Profile p = MMKVStore.INSTANCE.KafilaOldfangled();
        if (MMKVStore.INSTANCE.VealiestReachieve() == BaseService.State.Connected) {
            ConnectState.setConnected(true);
            ConnectState.setCountryCode("US");
            ConnectionReporter.report(p.getHost(), p.getIsoCode(), String.valueOf(p.getRemotePort()), String.valueOf(p.getWeight()), p.getCity(), p.getIsp(), deviceTag, true);
        } else {
            ConnectState.setConnected(false);
            ConnectionReporter.report(p.getHost(), p.getIsoCode(), String.valueOf(p.getRemotePort()), String.valueOf(p.getWeight()), p.getCity(), p.getIsp(), deviceTag, false);
        }
    }

    /**
     * Every call gets the application context rather than the activity, so callees that keep it do
     * not hold the activity alive.
     */
    public static void initVpn(Activity activity) {

        StartupUtils.init();
        StartupUtils.initContext(activity.getApplicationContext());
        StartupUtils.setAppCode(1150);

        AdManager.INSTANCE.init();
        reportState();
        ConfigLoader.load(activity.getApplicationContext(), null);

        StatsReporter.init(activity.getApplicationContext());

        ServiceManager.start(activity.getApplicationContext(), true, null);
        ServiceManager.sync(activity.getApplicationContext());
    }

    public static void initCore(Activity activity) {
        AdManager.INSTANCE.init();
        reportState();

        StartupUtils.init();
        StartupUtils.setAppCode(1150);
        StartupUtils.initContext(activity.getApplicationContext());
        ConfigLoader.load(activity.getApplicationContext(), null);

        ServiceManager.start(activity.getApplicationContext(), true, null);
        ServiceManager.sync(activity.getApplicationContext());
    }
}
