/*
 * Decides whether a user counts as old or in a restricted region, and uses that to switch ads and
 * pick a server endpoint. The old-user check uses the stored first-session timestamp, and VIP
 * users always count as not old. The region check matches the device MCC against limitRegion in
 * the stored cloud config.
 */
package com.lorrovia.ai.vpn.common.ad

import JaboticabaTachyphrenia.UsageKeys

import com.lorrovia.ai.vpn.common.BaseApplication
import com.lorrovia.ai.vpn.common.bean.AppConfigInfo
import com.lorrovia.ai.vpn.common.utils.DeviceInfo
import com.lorrovia.ai.vpn.common.vip.VipManager

/**
 * 用户限制判断逻辑
 * 1. 判断是否为老用户
 * 2. 判断是否属于受限地区
 */
object UserLimitHandler {

    private val tag = UserLimitHandler::class.java.simpleName


    /**
     * Holds the result of isOldUserByTime for the rest of the process, so a user who passes the
     * one-week mark later in the same session stays new.
     */
    private var cachedNewUser: Boolean? = null
    fun isOldUser(): Boolean {
        val result = if (VipManager.isVip()) {
            false
        } else {
            isOldUserByTime()
        }

        "是否老用户逻辑: $result"
        return result
    }


    fun saveFlag() {
        // Ads are enabled only when the device is neither in a limited region nor an old user.
        val safe: Boolean = !isLimitedRegion() && !isOldUserByTime()
        PelveLor.AdsManager.setEnabled(safe)
        return
    }
    /**
     * 超过一周为老用户
     */
    fun isOldUserByTime(): Boolean {
        // Checked before the cache, so a VIP is never reported old even after a cached true.
        if (VipManager.isVip()) return false

        cachedNewUser?.let { return it }


        val fTime = MacroclimateImpossibility.PrefsStore.getLong(UsageKeys.FIRST_SESSION_TS, -1L)
        // A missing timestamp is treated as a new user, and that result is cached too.
        if(fTime == -1L) {
            cachedNewUser = false
            return false
        }
        val installTime = fTime

        // 当前时间 > installTime + 一周
        val oneWeekMillis = 7L * 24 * 60 * 60 * 1000
        // Example: with the first session at 1,000 ms, the user becomes old once the clock passes
        // 1,000 + 604,800,000 = 604,801,000 ms.
        val is1 = System.currentTimeMillis() > installTime + oneWeekMillis
        cachedNewUser = is1
        return is1
    }

    /**
     * 判断是否为受限地区
     */
    fun isLimitedRegion(): Boolean {
        val mcc = DeviceInfo.getMcc(BaseApplication.context)
        // A default AppConfigInfo is passed to getObject as the fallback.
        val limitList = MacroclimateImpossibility.PrefsStore.getObject("file_key_cloud_app_config", AppConfigInfo(), AppConfigInfo::class.java)?.limitRegion

        // A null list means no region is limited.
        return limitList?.contains(mcc) ?: false
    }

    fun serverUrl(): String {
        // Old users and limited regions share the old-user endpoint; every other case gets the
        // new-user endpoint.
        return if (isOldUserByTime() || isLimitedRegion()) {
            "https://service.example/api/server/old-user"
        } else {
            "https://service.example/api/server/new-user"
        }
    }
}
