/*
 * Decides whether the chat feature is offered on this device. isAvailable reads the cloud app
 * config from PrefsStore and needs four checks to pass at once: a non-organic install, a region
 * that UserLimitHandler does not limit, chat enabled in that config, and a SIM country code
 * outside disableSimCodes.
 */
package com.lorrovia.ai.vpn.chat.helper

import MacroclimateImpossibility.PrefsStore

import com.lorrovia.ai.vpn.common.BaseApplication
import com.lorrovia.ai.vpn.common.ad.UserLimitHandler
import com.lorrovia.ai.vpn.common.bean.AppConfigInfo
import com.lorrovia.ai.vpn.common.install.InstallAttributionHandler
import com.lorrovia.ai.vpn.common.utils.DeviceInfo

import java.util.ArrayList

object ChatHelper {
    private val disableMobileCodes: ArrayList<String> = arrayListOf(
        "310",
        "311",
        "312",
        "313",
        "314",
        "315",
        "316",// 美国
        "242",
        "234",
        "235",// 英国
        "208",
        "262",
        "214",// 西班牙
        "240",// 瑞典
        "228",// 瑞士
        "204",// 荷兰
        "222",// 意大利
        "404",
        "405",
        "406",// 印度
        "429",// 尼泊尔
        "410",
        "470",
        "429",// 尼泊尔
        "434",// 乌兹别克斯坦
        "421",// 也门
        "424",// 阿联酋
    )

    /**
     * SIM mobile country codes that withhold chat; contains compares whole strings, so the
     * repeated 432 adds nothing.
     */
    private val disableSimCodes: ArrayList<String> = arrayListOf(
        "460",
        "461",
        "432",
        "467",// 朝鲜
        "438",// 土库曼斯坦
        "412",// 阿富汗
        "432",// 伊朗
        "425",// 以色列
    )


    // true when the SIM country code is not in the disabled list
    private fun isSimAreaAllowed(): Boolean {
        val mcc = DeviceInfo.getMcc(BaseApplication.context)
        return !disableSimCodes.contains(mcc)
    }

    fun isAvailable(): Boolean {
        // Reads the config stored under this key, passing a new AppConfigInfo as the default
        // value.
        val appConfig = PrefsStore.getObject(
            "file_key_cloud_app_config",
            AppConfigInfo(),
            AppConfigInfo::class.java
        )
        // && stops at the first false check, so for an organic install the function returns false
        // without consulting the region, the config flag or the SIM code.
        return !InstallAttributionHandler.isOrganicInstall() &&
                !UserLimitHandler.isLimitedRegion() &&
                appConfig.chatConfig.enabled &&
                isSimAreaAllowed()


    }
}
