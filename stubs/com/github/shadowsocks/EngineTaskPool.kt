/*
 * Stand-in for the VPN engine (com.github.shadowsocks), a device-level VPN service that cannot be had
 * here: the members this app calls, written from its calls.
 */
package com.github.shadowsocks

import com.lzh.easythread.EasyThread

object EngineTaskPool {
    private val pool: EasyThread by lazy { EasyThread.Builder.createFixed(4).setName("engine-task").build() }

    /** The engine's shared task pool. */
    @JvmStatic
    fun get(): EasyThread = pool
}
