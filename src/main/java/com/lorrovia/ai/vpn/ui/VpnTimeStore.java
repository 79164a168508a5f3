package com.lorrovia.ai.vpn.ui;

import prefs.PrefsHelper;

public class VpnTimeStore {

    public static void saveLastConnectTime(long timestamp) {
        PrefsHelper.putLong("sp_key_core_last_connect_vpn_ts", timestamp);
    }

    /**
     * Writes 0 rather than removing the key; 0 also means no stored time on read.
     */
    public static void clearLastConnectTime() {
        PrefsHelper.putLong("sp_key_core_last_connect_vpn_ts", 0L);
    }

    public static long getLastConnectTime() {
        return PrefsHelper.getLong("sp_key_core_last_connect_vpn_ts", 0L);
    }
}
