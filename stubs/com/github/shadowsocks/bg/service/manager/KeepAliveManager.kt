/*
 * Stand-in for the VPN engine (com.github.shadowsocks), a device-level VPN service that cannot be had
 * here: the members this app calls, written from its calls.
 */
package com.github.shadowsocks.bg.service.manager

import android.content.Context

object KeepAliveManager {
    /** The engine's keep-alive service is a device-level service; nothing is kept alive here. */
    fun startKeepAliveService(context: Context) {}
}
