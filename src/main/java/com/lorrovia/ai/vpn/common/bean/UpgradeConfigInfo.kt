/*
 * Gson-mapped upgrade prompt settings, nested in AppConfigInfo under upgrade_config. Every field
 * defaults to an empty string, false or zero when absent.
 */
package com.lorrovia.ai.vpn.common.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class UpgradeConfigInfo(
    @SerializedName("title") val title: String = "",
    @SerializedName("desc") val desc: String = "",
    @SerializedName("force_update") val forceUpdate: Boolean = false,
    @SerializedName("version_code") val versionCode: Int = 0,
    @SerializedName("version_name") val versionName: String = "",
) : Serializable
