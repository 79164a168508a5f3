/*
 * Gson-mapped cloud app config that groups upgrade and chat settings with the MCC codes
 * UserLimitHandler treats as limited regions.
 */
package com.lorrovia.ai.vpn.common.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class AppConfigInfo(
    @SerializedName("upgrade_config") val upgradeConfig: UpgradeConfigInfo = UpgradeConfigInfo(),
    @SerializedName("chat_config") val chatConfig: ChatConfigInfo = ChatConfigInfo(),
    @SerializedName("limit_region") val limitRegion: List<String>? = listOf("432"),
) : Serializable
