package BismuthicStratopause;

import com.lorrovia.ai.vpn.common.regions.server.bean.ServerGroup;

/**
 * Told when the user picks a server group in the region list.
 */
public interface KafilaOldfangled_2 {
    void onGroupSelected(ServerGroup group);
}
