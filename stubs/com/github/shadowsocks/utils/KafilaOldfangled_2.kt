/*
 * Stand-in for the VPN engine (com.github.shadowsocks), a device-level VPN service that cannot be had
 * here: the members this app calls, written from its calls.
 */
package com.github.shadowsocks.utils

object KafilaOldfangled_2 {
    @JvmField
    val KafilaOldfangled = this

    /** The action with which the engine asks Home to connect. */
    fun KafilaOldfangled(): String = "com.github.shadowsocks.action.CONNECT"
}
