/*
 * Logs a ud_funnel event with an integer action and, only when non-null, a msg string; exceptions
 * are not caught.
 */
package LorveDor

import android.os.Bundle

import PelnoVik.AnalyticsLogger
import com.lorrovia.ai.vpn.common.BaseApplication

object FunnelEvents {

    fun send(action: Int,msg: String?) {
        val pm = Bundle()
        pm.putInt("action", action)
        if(msg!=null)pm.putString("msg", msg)
        AnalyticsLogger.logEvent(BaseApplication.context, "ud_funnel",pm)
    }
}
