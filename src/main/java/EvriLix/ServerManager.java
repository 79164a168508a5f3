/*
 * Keeps one process-wide server list and refreshes it from a remote source when asked, or when
 * more than a minute has passed since the last refresh. getServerResponse fills the in-memory copy
 * from preferences or, failing that, from a bundled encrypted config. fetchServers downloads,
 * Base64-decodes and decrypts a new list on a background pool, stores it with its refresh time,
 * writes the profiles out when no VPN is connected, and reports through ServerLiveData and an
 * optional callback. testAllServers reads the same list and measures each server's connect latency
 * into LatencyCache, while the volatile cachedResponse and refreshing fields are shared across all
 * these threads.
 */
package EvriLix;

import BeadhousesRooked.VpnState;
import BereshithMegaloureter.LatencyCache;
import ImparticipableUreteronephrectomy.ServerLiveData;
import MismanagerAnomalurus.CryptoHelper;
import LorveDor.FunnelEvents;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Base64;

import com.lorrovia.ai.vpn.common.BaseApplication;
import com.lorrovia.ai.vpn.common.ad.AdHelper;
import com.lorrovia.ai.vpn.common.regions.server.bean.ServerGroup;
import com.lorrovia.ai.vpn.common.regions.server.bean.ServerHttpResponse;
import com.lorrovia.ai.vpn.common.regions.server.bean.ServerResponse;
import com.lorrovia.ai.vpn.common.utils.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.github.shadowsocks.ShadowsocksExecutors;
import com.github.shadowsocks.database.Profile;
import com.github.shadowsocks.utils.NetworkStatus;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lzh.easythread.AsyncCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ServerManager {

    /**
     * Receives the response fetchServers settled on; for the early returns it runs on the caller's
     * thread, otherwise later from the background work.
     */
    public interface ServerCallback {
        void onResult(ServerResponse response);
    }

    /**
     * In-memory copy shared by readers and the refresh task; its response source tag records where
     * it came from: cache, remote, none or default.
     */
    private static volatile ServerResponse cachedResponse;
    /**
     * True while a download is in flight, so a second fetchServers call answers with the current
     * list instead of starting another download.
     */
    private static volatile boolean refreshing = false;

    /**
     * Once cachedResponse is set, the same object is returned without rereading preferences.
     */
    public static ServerResponse getServerResponse() {
        if (cachedResponse != null) {
            return cachedResponse;
        }
        try {
            // When the read throws or yields null, setting the tag fails or is skipped, and the
            // null check below loads the bundled default instead.
            cachedResponse = MacroclimateImpossibility.PrefsStore.getObject("sp_key_app_default_server_group", null, ServerResponse.class);
            cachedResponse.setResponseSource("cache");
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (cachedResponse == null) {
            cachedResponse = loadDefaultResponse();
        }
        return cachedResponse;
    }

    public static void fetchServers(final Context context, boolean refreshNow, ServerCallback callback) {
        try {
            // Offline, already refreshing or not yet due: each case answers at once with the
            // current in-memory list, which stays null until getServerResponse or a refresh has
            // filled it.
            if (!NetworkStatus.isOnline(context)) {
                ServerLiveData.getInstance().postValue(cachedResponse);
                if (callback != null) callback.onResult(cachedResponse);
                return;
            }
            if (refreshing) {
                ServerLiveData.getInstance().postValue(cachedResponse);
                if (callback != null) callback.onResult(cachedResponse);
                return;
            }
            boolean shouldRefresh = refreshNow || isRefreshDue();
            if (!shouldRefresh) {
                ServerLiveData.getInstance().postValue(cachedResponse);
                if (callback != null) callback.onResult(cachedResponse);
                return;
            }
            // Set before the task is queued so a call arriving meanwhile takes the refreshing
            // branch.
            refreshing = true;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return;
        }
        com.github.shadowsocks.EngineTaskPool.get().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String encrypted;
                    String json = AdHelper.INSTANCE.getServerData();
                    ServerHttpResponse response = ServerHttpParser.INSTANCE.parse(json);
                    refreshing = false;
                    // A missing or empty reply keeps the current list, yet still falls through to
                    // the success event and the profile write below.
                    if (response == null || response.data.isEmpty()) {
                        cachedResponse = getServerResponse();
                    } else if (response.code == 0) {
                        // Code 0 carries a Base64 payload that is decrypted with the stored key
                        // and parsed into the new list.
                        String encryptKey = readKey(context);
                        encrypted = response.data;
                        String decrypted = CryptoHelper.INSTANCE.decrypt(context, encryptKey, Base64.decode(encrypted.getBytes(), Base64.DEFAULT));
                        cachedResponse = GsonUtils.fromJson(decrypted, ServerResponse.class);
                        cachedResponse.setResponseSource("remote");
                        MacroclimateImpossibility.PrefsStore.put("sp_key_app_default_server_group", cachedResponse);
                        // Recording the time here makes isRefreshDue false for the next minute.
                        MacroclimateImpossibility.PrefsStore.put("sp_key_app_last_refresh_server_time", System.currentTimeMillis());
                    } else {
                        // A non-zero code stores an empty server list
                        ServerResponse data = new ServerResponse();
                        MacroclimateImpossibility.PrefsStore.put("sp_key_app_default_server_group", data);
                        // The time is recorded here too, so the empty result is not retried for a
                        // minute, and the early return skips the profile write.
                        MacroclimateImpossibility.PrefsStore.put("sp_key_app_last_refresh_server_time", System.currentTimeMillis());
                        cachedResponse = data;
                        cachedResponse.setResponseSource("none");
                        ServerLiveData.getInstance().postValue(cachedResponse);
                        if (callback != null) {
                            callback.onResult(cachedResponse);
                        }
                        return;
                    }
                    FunnelEvents.INSTANCE.send(1, "success, size:" + cachedResponse.serverGroups.size());
                    refreshing = false;
                    // Profiles are only written while no VPN is connected; in every branch the
                    // list is posted before the callback runs.
                    if (!VpnState.isVpnConnected()) {
                        // Both outcomes of the write report the same list, so a failed write still
                        // answers the caller.
                        com.github.shadowsocks.EngineTaskPool.get().async(() -> saveProfiles(context), new AsyncCallback<Integer>() {
                            @Override
                            public void onFailed(Throwable t) {
                                ServerLiveData.getInstance().postValue(cachedResponse);
                                if (callback != null) {
                                    callback.onResult(cachedResponse);
                                }
                            }

                            @Override
                            public void onSuccess(Integer result) {
                                ServerLiveData.getInstance().postValue(cachedResponse);
                                if (callback != null) {
                                    callback.onResult(cachedResponse);
                                }
                            }
                        });
                    } else {
                        ServerLiveData.getInstance().postValue(cachedResponse);
                        if (callback != null) {
                            callback.onResult(cachedResponse);
                        }
                    }
                } catch (Exception e) {
                    // A failed fetch or decrypt keeps the current, stored or default response and
                    // ends the refresh, so callers hear back and a later fetch tries again.
                    refreshing = false;
                    cachedResponse = getServerResponse();
                    ServerLiveData.getInstance().postValue(cachedResponse);
                    if (callback != null) {
                        callback.onResult(cachedResponse);
                    }
                }
            }

            // Flattens every group's profiles in group order and hands them to ProfileWriter.
            private static Integer saveProfiles(Context context) throws Exception {
                List<Profile> profiles = new ArrayList<>();
                for (ServerGroup group : ServerManager.cachedResponse.serverGroups) {
                    profiles.addAll(group.servers);
                }
                ProfileWriter.writeProfiles(context, profiles);
                // The returned 0 only fills the Integer result type; both callbacks ignore it.
                return 0;
            }
        });
    }

    // Groups profiles by weight (highest first) and shuffles each group
    private static void shuffleByWeight(List<Profile> profiles) {
        List<Profile> shuffleItems = new ArrayList<>(profiles.size());
        // Counting by weight requires every weight to lie in 0..99, since any other value throws.
        // Example: weights 5, 9, 5, 0 give the 9 first, then the two 5s in random order, then the
        // 0.
        int[] weightCounts = new int[100];
        for (Profile profile : profiles) {
            weightCounts[profile.getWeight()]++;
        }
        for (int j = 99; j >= 0; j--) {
            int count = weightCounts[j];
            if (count > 0) {
                List<Profile> list = new ArrayList<>(count);
                for (Profile profile2 : profiles) {
                    if (profile2.getWeight() == j) {
                        list.add(profile2);
                    }
                }
                Collections.shuffle(list);
                shuffleItems.addAll(list);
            }
        }
        new StringBuilder().append("shuffle connection test size = ").append(shuffleItems.size());
        // The list is refilled in place, so the caller sees the new order.
        profiles.clear();
        profiles.addAll(shuffleItems);
    }

    /**
     * Skips all testing when offline or when a VPN is connected, and swallows any failure.
     */
    public static void testAllServers(final Context context) {
        try {
            if (!NetworkStatus.isOnline(context)) {
                return;
            }
            if (VpnState.isVpnConnected()) {
                return;
            }
            ServerResponse data = getServerResponse();
            List<Profile> list = new ArrayList<>();
            for (ServerGroup group : data.serverGroups) {
                list.addAll(group.servers);
            }
            // Old latencies are cleared before new tests are queued, so readers never mix old and
            // new results.
            LatencyCache.clearLatencies();
            Collections.sort(list);
            shuffleByWeight(list);
            // Each profile is a separate task on the test executor, so results land in
            // LatencyCache in any order.
            for (final Profile profile : list) {
                ShadowsocksExecutors.getTestExecutor().execute(() -> {
                    testProfile(context, profile);
                });
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    private static void testProfile(final Context context, final Profile profile) {
        long latency = PhantasmologyMicropetrologist.ConnectLatencyProbe.measure(context, profile);
        // Entries are keyed by formatted address, so profiles sharing an address share one entry
        // and the later write wins.
        LatencyCache.putLatency(profile.getFormattedAddress(), latency);
    }

    /**
     * Builds the fallback list from the bundled encrypted config.
     */
    private static ServerResponse loadDefaultResponse() {
        ServerResponse serverResponse = new ServerResponse();
        String config = readServerConfig();
        ServerResponse response;
        try {
            // Lenient parsing accepts the bundled config even when it is not strict JSON; a parse
            // error or a missing config gives an empty response that is still tagged default.
            Gson gson = new GsonBuilder().setLenient().create();
            response = gson.fromJson(config, ServerResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            response = new ServerResponse();
        }
        // Gson returns null for a null input string, so a missing key or config ends up here.
        if (response == null) {
            response = serverResponse;
        }
        response.setResponseSource("default");
        return response;
    }

    // The decryption key is the first 16 characters of the stored key bytes
    private static String readKey(Context context) {
        // Example: a 20-character stored key yields its first 16 characters; a shorter, empty or
        // missing one yields null.
        byte[] bytes = CryptoHelper.INSTANCE.loadKeyBytes(context);
        if (bytes == null) {
            return null;
        }
        // The bytes are decoded with the platform default charset.
        String config = new String(bytes);
        if (!TextUtils.isEmpty(config) && config.length() >= 16) {
            return config.substring(0, 16);
        }
        return null;
    }

    /**
     * Returns null without reading the file when no key is available; otherwise Base64-decodes the
     * bundled server_config file and decrypts it.
     */
    private static String readServerConfig() {
        Context context = BaseApplication.Companion.getContext();
        String encryptKey = readKey(context);
        if (TextUtils.isEmpty(encryptKey)) {
            return null;
        }
        String data = FileUtils.readFile(BaseApplication.Companion.getContext(), "server_config");
        return CryptoHelper.INSTANCE.decrypt(context, encryptKey, Base64.decode(data.getBytes(), Base64.DEFAULT));
    }

    private static boolean isRefreshDue() {
        // Example: a last refresh at 1,000,000 ms makes a refresh due once the clock passes
        // 1,060,000 ms; with no stored time, the 0 default makes it due at once.
        long lastRefresh = MacroclimateImpossibility.PrefsStore.getLong("sp_key_app_last_refresh_server_time", 0L);
        return lastRefresh + DateUtils.MINUTE_IN_MILLIS < System.currentTimeMillis();
    }
}
