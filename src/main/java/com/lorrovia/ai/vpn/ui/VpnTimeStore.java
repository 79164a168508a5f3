/*
 * Keeps the last VPN connect timestamp under one preference key. Clearing stores 0, which is also
 * the default returned when nothing was saved.
 */
package com.lorrovia.ai.vpn.ui;

import MacroclimateImpossibility.PrefsStore;

public class VpnTimeStore {

    public static void saveLastConnectTime(long timestamp) {
        PrefsStore.put("sp_key_core_last_connect_vpn_ts", timestamp);
    }

    public static void clearLastConnectTime() {
        PrefsStore.put("sp_key_core_last_connect_vpn_ts", 0L);
    }

    public static long getLastConnectTime() {
        return PrefsStore.getLong("sp_key_core_last_connect_vpn_ts", 0L);
    }
}
