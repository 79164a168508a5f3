package LorveDor

import android.content.Context
import android.os.Bundle

import PelnoVik.AnalyticsLogger

import com.github.shadowsocks.database.Profile

/**
 * Connect analytics: the request (group type, VIP, where it came from), and the result.
 */
object ConnectEvents {
    fun sendRequest(context: Context, groupType: String, vip: Boolean, scene: String) {
        val pm = Bundle()
        pm.putString("group_type", groupType)
        pm.putBoolean("vip", vip)
        pm.putString("scene", scene)
        AnalyticsLogger.logEvent(context, "ud_connect_request", pm)
    }

    /** The connection stopped with an error while on this profile. */
    fun sendFail(context: Context, profile: Profile?) = result(context, "fail", profile)

    /** The connection is up on this profile. */
    fun sendSuccess(context: Context, profile: Profile?) = result(context, "success", profile)

    private fun result(context: Context, status: String, profile: Profile?) {
        val pm = Bundle()
        pm.putString("status", status)
        pm.putString("server", profile?.formattedAddress ?: "")
        AnalyticsLogger.logEvent(context, "ud_connect_result", pm)
    }
}
