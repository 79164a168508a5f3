package LorveDor

import android.os.Bundle

import com.lorrovia.ai.vpn.common.BaseApplication
import com.lorrovia.ai.vpn.common.utils.DeviceUtils

object ChatEvents {

    fun send(action:String,role_name:String?=null) {
        try {
            val bundle = Bundle()
            val app = BaseApplication.getInstance()
            // Every chat event carries the mcc. A null role_name leaves its key out rather than
            // sending null.
            bundle.putString("mcc", DeviceUtils.mcc(app.appContext()))
            bundle.putString("action", action)
            if(role_name!=null)bundle.putString("role_name", role_name)
            UdReporter.report(app.appContext(),"ud_chat",bundle)
        } catch (e: Exception) {}
    }
    
}
