package LanvaVio;

import BereshithMegaloureter.LatencyCache;

import LorveDor.UiState;

import android.app.Activity;
import android.text.TextUtils;

import com.lorrovia.ai.vpn.common.regions.server.bean.ServerGroup;
import com.github.shadowsocks.Core;
import com.github.shadowsocks.database.Profile;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Remembers recently used host and port pairs in memory so that group connections skip them for a
 * while.
 */
public class ProxyProfileManager {

    /**
     * Entries are not pruned by age. They are only removed by tag when filtering would leave a
     * group empty.
     */
    private static final List<RecentEntry> entries = new ArrayList<>();
    public static Profile lastProfile;

    private static class RecentEntry {
        public String host;
        public int port;
        public String tag;
        public long time;

        public RecentEntry(String host, int port, String tag, long time) {
            this.host = host;
            this.port = port;
            this.tag = tag;
            this.time = time;
        }
    }

    /**
     * 根据之前的连接，过滤可以连接的profile
     * @param profiles profiles
     * @param tag 分组的tag
     * @return 新的profiles
     */
    public static ArrayList<Profile> filterProfiles(ArrayList<Profile> profiles, String tag) {
        // A null list is passed through as null.
        if (profiles == null) {
            return null;
        }

        // The caller's list is left as it is: filtering works on a copy, and the unfiltered copy
        // is the fallback.
        ArrayList<Profile> backups = new ArrayList<>(profiles);
        profiles = new ArrayList<>(profiles);

        long now = System.currentTimeMillis();

        // only entries recorded within the last 15 minutes are checked
        List<RecentEntry> entriesShouldChecked = new ArrayList<>();
        for (RecentEntry recentEntry : entries) {
            if( now - recentEntry.time < 900000L) {
                entriesShouldChecked.add(recentEntry);
            }
        }

        Iterator<Profile> iterator = profiles.iterator();

        while (iterator.hasNext()) {
            Profile profile = iterator.next();
            for (RecentEntry recentEntry : entriesShouldChecked) {

                // if the two nodes are the same, we should remove it from list
                if (TextUtils.equals(profile.getHost(), recentEntry.host)
                        && profile.getRemotePort() == recentEntry.port) {
                    // recordEntry keeps host and port pairs unique, so at most one entry matches.
                    // remove therefore runs at most once per profile.
                    iterator.remove();
                }
            }
        }

        // if all the profiles are filtered, we should clear the record
        if (profiles.isEmpty()) {
            // Only entries with this tag are cleared, whatever their age. Other groups keep their
            // history.
            Iterator<RecentEntry> it = entries.iterator();
            while (it.hasNext()) {
                RecentEntry recentEntry = it.next();
                if (TextUtils.equals(recentEntry.tag, tag)) {
                    it.remove();
                }
            }

            // fall back to the unfiltered copy
            profiles = backups;
        }

        return profiles;
    }

    /**
     * An existing pair keeps its first time and tag, so reconnecting does not restart its
     * 15-minute window.
     */
    public static void recordEntry(String host, int port, String tag) {
        for (RecentEntry recentEntry : entries) {
            if (TextUtils.equals(host, recentEntry.host)
                    && port == recentEntry.port) {
                return;
            }
        }

        entries.add(new RecentEntry(host, port, tag, System.currentTimeMillis()));
    }

    /**
     * 连接分组节点，根据weight输出的值，决定使用哪个节点
     *
     * @param activity    UI
     * @param group       分组
     * @param streamProxy 是否使用了流服务
     */
    public static void connectToGroup(Activity activity, ServerGroup group, boolean streamProxy) {
        // The group keeps its own list; the filtered copy is the unfiltered one when every profile
        // was excluded.
        ArrayList<Profile> servers = filterProfiles(group.servers, group.isoCode);

        Profile profile = LatencyCache.pickFastest(servers);
        // Set even when null, so it always reflects the latest attempt.
        lastProfile = profile;

        if (profile == null) {
            return;
        }

        ParanotionsSnakeberry.ConnectionEvents.onConnect(group.getGroupKey(), profile, servers);

        CalsaTra.AdServerInfoSync.groupKey = group.getGroupKey();

        // Negative weights are logged as 0.
        int weight = profile.getWeight() > 0 ? profile.getWeight() : 0;

        UiState logEvent = UiState.INSTANCE;
        logEvent.setLevel(weight);

        //auto: host chosen by algorithm, user: host chosen by user
        if (servers.size() > 1) {
            logEvent.setName("auto");
        } else {
            logEvent.setName("user");
        }

        // 打开应用代理，不需要全局模式
        String individualApps = com.lorrovia.ai.vpn.common.appproxy.AppProxyHelper.getSelectedPackages(activity.getApplicationContext());
        // Per-app proxying is used only when global mode is off and an app list exists.
        // Otherwise the profile proxies all apps.
        if (com.lorrovia.ai.vpn.common.appproxy.AppProxyHelper.isGlobalProxyMode() || TextUtils.isEmpty(individualApps)) {
            profile.setProxyApps(false);
        } else {
            profile.setProxyApps(true);
            profile.setBypass(true);
            profile.setIndividual(individualApps);
        }

        // The stream path also logs 13 before starting through a separate Core entry point.
        if (streamProxy) {
            logEvent.setCode(13);
            Core.INSTANCE.switchProfile(profile);
        } else {
            Core.INSTANCE.startService(profile);
        }
    }
}
