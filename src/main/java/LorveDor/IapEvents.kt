/*
 * Logs ud_iap events from an optional caller Bundle, ignoring any exception.
 */
package LorveDor

import android.os.Bundle

import PelnoVik.AnalyticsLogger
import com.lorrovia.ai.vpn.common.BaseApplication

object IapEvents {

    fun send(action:String,extras:Bundle?=null) {
        try {
            val pm = Bundle()
            if(extras!=null)pm.putAll(extras)
            // The action is put after the extras are copied, so it overrides any action key the
            // extras carry.
            pm.putString("action", action)
            AnalyticsLogger.logEvent(BaseApplication.context,"ud_iap",pm)
        } catch (e: Exception) {}
    }

}
