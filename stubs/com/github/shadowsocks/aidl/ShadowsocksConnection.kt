/*
 * Stand-in for the VPN engine (com.github.shadowsocks): the app's link to the engine service. The
 * engine runs in this process here, so connecting registers the callback with Core at once.
 */
package com.github.shadowsocks.aidl

import android.content.Context

import com.github.shadowsocks.Core
import com.github.shadowsocks.bg.BaseService

class ShadowsocksConnection(private val listenForDeath: Boolean = false) {
    /** What the engine tells a connected app, on the main thread. */
    interface Callback {
        fun stateChanged(state: BaseService.State, profileName: String?, msg: String?)
        fun trafficUpdated(profileId: Long, stats: TrafficStats) {}
        fun trafficPersisted(profileId: Long) {}
        fun onServiceConnected(service: IShadowsocksService)
        fun onServiceDisconnected() {}
        fun onBinderDied() {}
    }

    private var callback: Callback? = null
    private var connected = false

    /** Connects to the engine; the callback (if any) gets the current state at once. */
    fun connect(context: Context, callback: Callback?) {
        if (connected) return
        connected = true
        this.callback = callback
        if (callback != null) Core.register(callback)
    }

    /** Disconnects from the engine; the callback hears nothing more. */
    fun disconnect(context: Context) {
        callback?.let { Core.unregister(it) }
        callback?.onServiceDisconnected()
        callback = null
        connected = false
    }

    /** Sets how often traffic figures are sent, in ms (0: none). */
    fun setBandwidthTimeout(timeout: Long) {
        Core.bandwidthTimeout = timeout
    }
}
