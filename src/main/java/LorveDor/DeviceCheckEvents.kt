/*
 * Logs device-check and connection events through AnalyticsLogger with the application context;
 * send lets exceptions reach the caller, while connectInfo swallows them.
 */
package LorveDor

import android.os.Bundle

import PelnoVik.AnalyticsLogger
import com.lorrovia.ai.vpn.common.BaseApplication

object DeviceCheckEvents {

    /**
     * There is no try block here, so a logging failure propagates to the caller.
     */
    fun send(action:String,msg:String) {
        val pm = Bundle()
        pm.putString("action", action)
        pm.putString("msg", msg)
        AnalyticsLogger.logEvent(BaseApplication.context, "ud_device_check",pm)
    }
    fun connectInfo(status:Boolean,serverGroup:String,server:String,isoCode:String,cacheType:String?) {
        try {
            val pm = Bundle()
            pm.putBoolean("status", status)
            pm.putString("server_group", serverGroup)
            pm.putString("server", server)
            pm.putString("iso_code", isoCode)
            // A null cache type is sent as an empty string, so the key is always present.
            pm.putString("server_cache_type", cacheType ?:"")
            AnalyticsLogger.logEvent(BaseApplication.context, "ud_connect_info",pm)
        } catch (e: Exception) {}
    }
}
