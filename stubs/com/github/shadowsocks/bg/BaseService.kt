/*
 * Stand-in for the VPN engine (com.github.shadowsocks), a device-level VPN service that cannot be had
 * here: the app's members only, written from its calls; no real tunnel is opened.
 */
package com.github.shadowsocks.bg

object BaseService {
    /** The engine's states, passed between processes by ordinal. */
    enum class State(val canStop: Boolean = false) {
        Idle,
        Connecting(true),
        Connected(true),
        Stopping,
        Stopped,
    }
}
