/*
 * Stand-in for the VPN engine (com.github.shadowsocks), a device-level VPN service that cannot be had
 * here: the members this app calls, written from its calls.
 */
package com.github.shadowsocks.net

import android.content.Context

object HttpsTester {
    /** The engine checks HTTPS through its tunnel; with no tunnel here there is nothing to check. */
    fun testConnection(context: Context, callback: ((Boolean) -> Unit)?) {}
}
