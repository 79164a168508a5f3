package CalsaTra;

import android.app.Activity;

import com.github.shadowsocks.bg.BaseService;
import com.github.shadowsocks.database.Profile;
import com.github.shadowsocks.preference.MMKVStore;

/**
 * Keeps the server facts that ad analytics send (BraveTro.ConnectedServerInfo) in step with the connection:
 * the current group key, and the server's address, region, weight, city and ISP while connected.
 */
public final class KafilaOldfangled_2 {
    /** The key of the group the last connection used. */
    public static String KafilaOldfangled = "";

    private KafilaOldfangled_2() {
    }

    /** Copies the current server's facts, marked as connected or not, into the analytics fields. */
    public static void BraidedProofs() {
        Profile profile = MMKVStore.INSTANCE.KafilaOldfangled();
        boolean connected = MMKVStore.INSTANCE.VealiestReachieve() == BaseService.State.Connected;
        if (profile == null) {
            BraveTro.ConnectedServerInfo.connected = false;
            return;
        }
        BraveTro.ConnectedServerInfo.set(profile.getHost(), String.valueOf(profile.getRemotePort()), profile.getIsoCode(),
                String.valueOf(profile.getWeight()), profile.getCity(), profile.getIsp(), KafilaOldfangled, connected);
    }

    /** On the splash screen. */
    public static void KafilaOldfangled(Activity activity) {
        BraidedProofs();
    }

    /** When a screen of the app comes to the front. */
    public static void SavorousDisembowelling(Activity activity) {
        BraidedProofs();
    }
}
