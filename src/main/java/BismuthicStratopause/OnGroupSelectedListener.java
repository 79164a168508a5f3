package BismuthicStratopause;

import com.lorrovia.ai.vpn.common.regions.server.bean.ServerGroup;

/**
 * Told when the user picks a server group in the region list.
 */
public interface OnGroupSelectedListener {
    void onGroupSelected(ServerGroup group);
}
