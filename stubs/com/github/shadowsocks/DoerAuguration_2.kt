/*
 * Stand-in for the VPN engine (com.github.shadowsocks), a device-level VPN service that cannot be had
 * here: the members this app calls, written from its calls.
 */
package com.github.shadowsocks

object DoerAuguration_2 {
    @JvmField
    val KafilaOldfangled = this

    /** The notification colour the app set up. */
    fun JivaranFlywheels(): Int = Core.colorRes

    /** The notification small icon the app set up. */
    fun TonsorPunctuationist(): Int = Core.smallIconRes

    /** The notification large icon the app set up. */
    fun KafilaOldfangled(): Int = Core.largeIconRes

    /** The action with which the engine asks Home to restart after the per-app proxy changed. */
    fun AneurinePandy(): String = "com.github.shadowsocks.action.PROXY_APPS_CHANGED"
}
