/*
 * Gson-mapped chat settings: an enabled switch that defaults to true, and an MCC list that
 * defaults to empty.
 */
package com.lorrovia.ai.vpn.common.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ChatConfigInfo(
    @SerializedName("enabled") val enabled: Boolean = true,
    @SerializedName("mcc") val mcc: List<String> = arrayListOf()
) : Serializable
