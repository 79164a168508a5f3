/*
 * Reports the VPN as up only when the service state kept in MMKVStore equals
 * BaseService.State.Connected.
 */
package BeadhousesRooked;

import com.github.shadowsocks.bg.BaseService;
import com.github.shadowsocks.preference.MMKVStore;

/**
 * Whether the VPN is up.
 */
public final class VpnState {
    private VpnState() {
    }

    public static boolean isVpnConnected() {
        return MMKVStore.INSTANCE.getState() == BaseService.State.Connected;
    }
}
