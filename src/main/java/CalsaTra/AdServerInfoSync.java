package CalsaTra;

import android.app.Activity;

import com.github.shadowsocks.bg.BaseService;
import com.github.shadowsocks.database.Profile;
import com.github.shadowsocks.preference.MMKVStore;

/**
 * Keeps the server facts that ad analytics send (BraveTro.AdConfig) in step with the connection:
 * the current group key, and the server's address, region, weight, city and ISP while connected.
 */
public final class AdServerInfoSync {
    /** The key of the group the last connection used. */
    public static String groupKey = "";

    private AdServerInfoSync() {
    }

    /** Copies the current server's facts, marked as connected or not, into the analytics fields. */
    public static void sync() {
        Profile profile = MMKVStore.INSTANCE.getProfile();
        boolean connected = MMKVStore.INSTANCE.getState() == BaseService.State.Connected;
        if (profile == null) {
            BraveTro.AdConfig.connected = false;
            return;
        }
        BraveTro.AdConfig.set(profile.getHost(), String.valueOf(profile.getRemotePort()), profile.getIsoCode(),
                String.valueOf(profile.getWeight()), profile.getCity(), profile.getIsp(), groupKey, connected);
    }

    /** On the splash screen. */
    public static void onSplash(Activity activity) {
        sync();
    }

    /** When a screen of the app comes to the front. */
    public static void onScreenShown(Activity activity) {
        sync();
    }
}
