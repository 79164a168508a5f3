/*
 * Stand-in for the VPN engine (com.github.shadowsocks): the engine's store. MMKV cannot load on the
 * JVM, so the state, current profile, connect time and traffic totals live in SharedPreferences.
 */
package com.github.shadowsocks.preference

import android.content.Context
import android.content.SharedPreferences

import com.github.shadowsocks.Core
import com.github.shadowsocks.bg.BaseService
import com.github.shadowsocks.database.Profile
import com.google.gson.Gson

object MMKVStore {
    private val gson = Gson()
    private val prefs: SharedPreferences
        get() = Core.app.getSharedPreferences("engine_store", Context.MODE_PRIVATE)

    /** The profile last started, or null before any. */
    fun getProfile(): Profile? =
        prefs.getString("profile", null)?.let { gson.fromJson(it, Profile::class.java) }

    fun setProfile(profile: Profile?) = prefs.edit().putString("profile", profile?.let { gson.toJson(it) }).apply()

    /** The profiles of the server list, which the engine may connect to. */
    fun setProfiles(profiles: List<Profile>) = prefs.edit().putString("profiles", gson.toJson(profiles)).apply()

    /** The engine's state. */
    fun getState(): BaseService.State =
        BaseService.State.entries[prefs.getInt("state", BaseService.State.Idle.ordinal)]

    fun setState(state: BaseService.State) = prefs.edit().putInt("state", state.ordinal).apply()

    /** When the current connection started (ms), 0 when none. */
    fun getConnectTime(): Long = prefs.getLong("connect_time", 0L)

    fun setConnectTime(time: Long) = prefs.edit().putLong("connect_time", time).apply()

    /** Bytes sent in the current or last connection. */
    fun getTxTotal(): Long = prefs.getLong("tx_total", 0L)

    /** Bytes received in the current or last connection. */
    fun getRxTotal(): Long = prefs.getLong("rx_total", 0L)

    fun setTotals(tx: Long, rx: Long) = prefs.edit().putLong("tx_total", tx).putLong("rx_total", rx).apply()

    /** Whether the connection runs under a time limit. */
    fun setTimeLimited(limited: Boolean) = prefs.edit().putBoolean("time_limited", limited).apply()

    fun isTimeLimited(): Boolean = prefs.getBoolean("time_limited", false)
}
