/*
 * Stand-in for the VPN engine (com.github.shadowsocks), a device-level VPN service that cannot be had
 * here: the members this app calls, written from its calls.
 */
package com.github.shadowsocks.utils

object Action {
    /** The action with which the engine asks Home to connect. */
    fun connectAction(): String = "com.github.shadowsocks.action.CONNECT"
}
