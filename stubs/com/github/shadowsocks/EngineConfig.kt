/*
 * Stand-in for the VPN engine (com.github.shadowsocks), a device-level VPN service that cannot be had
 * here: the members this app calls, written from its calls.
 */
package com.github.shadowsocks

object EngineConfig {
    /** The notification colour the app set up. */
    fun notificationColor(): Int = Core.colorRes

    /** The notification small icon the app set up. */
    fun notificationSmallIcon(): Int = Core.smallIconRes

    /** The notification large icon the app set up. */
    fun notificationLargeIcon(): Int = Core.largeIconRes

    /** The action with which the engine asks Home to restart after the per-app proxy changed. */
    fun proxyAppsChangedAction(): String = "com.github.shadowsocks.action.PROXY_APPS_CHANGED"
}
