/*
 * Stand-in for the VPN engine (com.github.shadowsocks), a device-level VPN service that cannot be had
 * here: the app's members only, written from its calls. Starting a profile makes it current and moves
 * the state Idle -> Connecting -> Connected; stopping moves it -> Stopping -> Stopped; a time limit
 * stops it when reached. No tunnel is opened: traffic figures are this app's own network use.
 */
package com.github.shadowsocks

import android.app.Activity
import android.app.Application
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.os.SystemClock

import androidx.core.os.HandlerCompat
import androidx.work.Configuration

import com.github.shadowsocks.aidl.IShadowsocksService
import com.github.shadowsocks.aidl.ShadowsocksConnection
import com.github.shadowsocks.aidl.TrafficStats
import com.github.shadowsocks.bg.BaseService
import com.github.shadowsocks.bg.ProxyService
import com.github.shadowsocks.database.Profile
import com.github.shadowsocks.preference.MMKVStore

import kotlin.reflect.KClass

object Core {
    private const val CONNECT_MS = 1500L
    private const val STOP_MS = 500L

    lateinit var app: Application
        private set
    lateinit var homeClass: KClass<out Activity>
        private set

    /** Notification colour, small icon, server icon and large icon given by the app. */
    var colorRes = 0
        private set
    var smallIconRes = 0
        private set
    var serverIconRes = 0
        private set
    var largeIconRes = 0
        private set

    private val main = Handler(Looper.getMainLooper())
    private val stateToken = Any()

    /** How often traffic figures are sent, in ms; 0 stops them. */
    var bandwidthTimeout = 0L
    private val callbacks = LinkedHashSet<ShadowsocksConnection.Callback>()
    private var startRx = 0L
    private var startTx = 0L
    private var lastRx = 0L
    private var lastTx = 0L
    private var startedAt = 0L

    private val binder = object : IShadowsocksService {
        override fun getState(): Int = MMKVStore.getState().ordinal
    }

    fun init(app: Application, homeClass: KClass<out Activity>, packageName: String) {
        this.app = app
        this.homeClass = homeClass
        // A process that died while connected left no tunnel behind.
        if (MMKVStore.getState() != BaseService.State.Idle) MMKVStore.setState(BaseService.State.Stopped)
    }

    fun setup(
        colorRes: Int, smallIconRes: Int, serverIconRes: Int, largeIconRes: Int,
        debug: Boolean, limitedUser: Boolean, appVersion: String,
        stealthPrefix: Int, switchPrefix: Int,
    ) {
        this.colorRes = colorRes
        this.smallIconRes = smallIconRes
        this.serverIconRes = serverIconRes
        this.largeIconRes = largeIconRes
    }

    /** The engine holds no resources of its own to reload. */
    fun refreshResources() {}

    fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()

    /** The intent the engine's notifications open: the app's Home. */
    fun configureIntent(): (Context) -> PendingIntent = { context ->
        PendingIntent.getActivity(
            context, 0, Intent(context, homeClass.java).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    /** Starts a connection with the profile. */
    fun startService(profile: Profile) {
        main.removeCallbacksAndMessages(stateToken)
        MMKVStore.setProfile(profile)
        MMKVStore.setTimeLimited(false)
        startedAt = SystemClock.elapsedRealtime()
        changeState(BaseService.State.Connecting, null)
        app.startService(Intent(app, ProxyService::class.java).setAction(ProxyService.ACTION_START))
        HandlerCompat.postDelayed(main, { onConnected() }, stateToken, CONNECT_MS)
    }

    /** Switches a running connection to the profile, or starts one. */
    fun switchProfile(profile: Profile) {
        if (MMKVStore.getState() == BaseService.State.Connected) {
            MMKVStore.setProfile(profile)
            changeState(BaseService.State.Connected, null)
        } else {
            startService(profile)
        }
    }

    /** Stops the connection. */
    fun stopService() = stop(null)

    /** The profile in use. */
    fun currentProfile(): Profile? = MMKVStore.getProfile()

    /** Stops the connection after this many seconds (0 or less: now). */
    fun stopAfter(seconds: Long) {
        main.removeCallbacks(timeLimit)
        if (seconds <= 0) stop(null) else main.postDelayed(timeLimit, seconds * 1000)
    }

    private val timeLimit = Runnable { if (MMKVStore.getState().canStop) stop(null) }

    private fun stop(msg: String?) {
        val state = MMKVStore.getState()
        if (state == BaseService.State.Idle || state == BaseService.State.Stopped || state == BaseService.State.Stopping) return
        main.removeCallbacksAndMessages(stateToken)
        main.removeCallbacks(timeLimit)
        changeState(BaseService.State.Stopping, null)
        app.startService(Intent(app, ProxyService::class.java).setAction(ProxyService.ACTION_STOP))
        HandlerCompat.postDelayed(main, { changeState(BaseService.State.Stopped, msg) }, stateToken, STOP_MS)
    }

    private fun onConnected() {
        startRx = uidBytes(true)
        startTx = uidBytes(false)
        lastRx = startRx
        lastTx = startTx
        MMKVStore.setConnectTime(System.currentTimeMillis())
        MMKVStore.setTotals(0, 0)
        // The first report goes with the state, so the app has the figures when it hears of Connected.
        reportTraffic()
        changeState(BaseService.State.Connected, null)
        HandlerCompat.postDelayed(main, trafficTick, stateToken, 1000)
    }

    private val trafficTick: Runnable = object : Runnable {
        override fun run() {
            if (MMKVStore.getState() != BaseService.State.Connected) return
            reportTraffic()
            HandlerCompat.postDelayed(main, this, stateToken, 1000)
        }
    }

    private fun reportTraffic() {
        val rx = uidBytes(true)
        val tx = uidBytes(false)
        val stats = TrafficStats(tx - lastTx, rx - lastRx, tx - startTx, rx - startRx,
            SystemClock.elapsedRealtime() - startedAt)
        lastRx = rx
        lastTx = tx
        MMKVStore.setTotals(stats.txTotal, stats.rxTotal)
        if (bandwidthTimeout > 0) {
            for (callback in callbacks.toList()) {
                callback.trafficUpdated(0, stats)
                callback.trafficPersisted(0)
            }
        }
    }

    private fun uidBytes(rx: Boolean): Long {
        val bytes = if (rx) android.net.TrafficStats.getUidRxBytes(Process.myUid())
        else android.net.TrafficStats.getUidTxBytes(Process.myUid())
        return bytes.coerceAtLeast(0)
    }

    private fun changeState(state: BaseService.State, msg: String?) {
        MMKVStore.setState(state)
        val name = MMKVStore.getProfile()?.name
        for (callback in callbacks.toList()) callback.stateChanged(state, name, msg)
    }

    internal fun register(callback: ShadowsocksConnection.Callback) {
        callbacks.add(callback)
        callback.onServiceConnected(binder)
    }

    internal fun unregister(callback: ShadowsocksConnection.Callback) {
        callbacks.remove(callback)
    }
}
