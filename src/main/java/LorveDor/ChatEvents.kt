/*
 * Builds a Bundle holding the device MCC from DeviceInfo, the action and an optional role name,
 * then logs it as a ud_chat event; any exception is swallowed.
 */
package LorveDor

import android.os.Bundle

import PelnoVik.AnalyticsLogger
import com.lorrovia.ai.vpn.common.BaseApplication
import com.lorrovia.ai.vpn.common.utils.DeviceInfo

object ChatEvents {

    fun send(action:String,role_name:String?=null) {
        try {
            val bundle = Bundle()
            val app = BaseApplication.context
            bundle.putString("mcc", DeviceInfo.getMcc(app))
            bundle.putString("action", action)
            // When null, the role_name key is left out rather than stored empty.
            if(role_name!=null)bundle.putString("role_name", role_name)
            AnalyticsLogger.logEvent(app,"ud_chat",bundle)
        } catch (e: Exception) {}
    }
    
}
