package com.lorrovia.ai.vpn.common.ad

import EvriLix.ChatClient
import com.blankj.utilcode.util.GsonUtils

/**
 * Fetches the server list for this user.
 */
object AdHelper {
    /** The server-list reply as JSON, empty when the request failed. */
    fun getServerData(): String =
        ChatClient.postDeviceInfo(UserLimitHandler.serverUrl())?.let { GsonUtils.toJson(it) } ?: ""
}
