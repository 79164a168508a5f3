/*
 * Logs install attribution as a ud_referrer event with the fixed action install_source plus
 * status, UTM source and referrer URL, discarding any exception.
 */
package LorveDor

import android.os.Bundle

import PelnoVik.AnalyticsLogger
import com.lorrovia.ai.vpn.common.BaseApplication

object ReferrerEvents {

    fun send(status: String,utmSource: String,referrerUrl: String) {
        try {
            val pm = Bundle()
            pm.putString("action", "install_source")
            pm.putString("status", status)
            pm.putString("utm_source", utmSource)
            pm.putString("referrer_url", referrerUrl)
            AnalyticsLogger.logEvent(BaseApplication.context, "ud_referrer",pm)
        } catch (e: Exception) {}
    }
}
