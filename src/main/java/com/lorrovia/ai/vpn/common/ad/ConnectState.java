/*
 * Holds process-wide connection state in static fields: the chosen server country, a connected
 * flag and a list of country codes. Any caller can read or overwrite it through the static
 * accessors, so all users share one copy.
 */
package com.lorrovia.ai.vpn.common.ad;

import java.util.ArrayList;
import java.util.List;

public class ConnectState {

    private static String serverCountry = "";
    private static boolean connected;
    private static List<String> countryCodes;


    public static void setServerCountry(String serverCountry) {
        ConnectState.serverCountry = serverCountry;
    }

    public static boolean isConnected() {
        return connected;
    }

    public static void setConnected(boolean connected) {
        ConnectState.connected = connected;
    }

    public static String getServerCountry() {
        return serverCountry;
    }

    /**
     * When the stored list is null or empty, a new default list of seven codes is built on every
     * call, so changes a caller makes to that list are not kept.
     */
    public static List<String> getCountryCodes() {
        if (countryCodes == null || countryCodes.size() == 0) {
            return new ArrayList<String>() {
                {
                    add("US");
                    add("NL");
                    add("FR");
                    add("GB");
                    add("UK");
                    add("JP");
                    add("CA");
                }
            };
        }
        return countryCodes;
    }

}
