package com.lorrovia.ai.vpn.common.utils;

/**
 * Build switches for how config is loaded.
 */
public final class ConfigUtils {
    private ConfigUtils() {
    }

    /** Whether the config embedded in the app is preferred over the stored and fetched one: off in this build. */
    public static boolean isLocalConfigEnabled() {
        return false;
    }
}
