package BismuthicStratopause;

import MacroclimateImpossibility.PrefsStore;

import com.lorrovia.ai.vpn.common.regions.server.bean.ServerGroup;

import EvriLix.ServerManager;
import MelsaRo.SmartGroupItem;

/**
 * The server group the user picked, kept across starts.
 */
public final class SelectedGroupStore {
    private static final String KEY = "sp_key_app_last_select_server_group";

    private SelectedGroupStore() {
    }

    /** The picked group; before any pick, the fastest-server group over the whole list. */
    public static ServerGroup getSelectedGroup() {
        ServerGroup group = PrefsStore.getObject(KEY, null, ServerGroup.class);
        return group != null ? group : SmartGroupItem.buildAutoGroup(ServerManager.getServerResponse().serverGroups);
    }

    public static void saveSelectedGroup(ServerGroup group) {
        PrefsStore.put(KEY, group);
    }
}
