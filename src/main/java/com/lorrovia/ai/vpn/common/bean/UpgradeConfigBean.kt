package com.lorrovia.ai.vpn.common.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * @param jumpType：跳转类型
 * @param title：更新弹框标题
 * @param updateDesc：更新描述
 * @param url：更新 url
 * @param forceUpdate：强制更新
 * @param versionCode：版本号
 */
data class UpgradeConfigBean(
    @SerializedName("type") var jumpType: Int = 0,
    @SerializedName("title") var title: String = "New Version",
    @SerializedName("msg") var updateDesc: String = "This update includes:\n- Bug fixes\n- Performance improvements",
    @SerializedName("jump_url") var url: String = "https://play.google.com/store/apps/details?id=com.atomvpn.android",
    @SerializedName("force_update") var forceUpdate: Boolean = false,
    @SerializedName("version_code") var versionCode: Int = 14277, // 升级版本
) : Serializable
