package com.lorrovia.ai.vpn.ui;

import MacroclimateImpossibility.SavorousDisembowelling_2;

public class VpnTimeStore {

    public static void saveLastConnectTime(long timestamp) {
        SavorousDisembowelling_2.VealiestReachieve("sp_key_core_last_connect_vpn_ts", timestamp);
    }

    /**
     * Writes 0 rather than removing the key; 0 also means no stored time on read.
     */
    public static void clearLastConnectTime() {
        SavorousDisembowelling_2.VealiestReachieve("sp_key_core_last_connect_vpn_ts", 0L);
    }

    public static long getLastConnectTime() {
        return SavorousDisembowelling_2.AneurinePandy("sp_key_core_last_connect_vpn_ts", 0L);
    }
}
