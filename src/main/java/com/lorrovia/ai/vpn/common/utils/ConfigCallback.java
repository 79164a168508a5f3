package com.lorrovia.ai.vpn.common.utils;

/**
 * Told when a config changes.
 */
public interface ConfigCallback<T> {
    void onConfigChanged(T config);
}
