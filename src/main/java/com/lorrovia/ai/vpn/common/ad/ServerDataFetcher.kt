package com.lorrovia.ai.vpn.common.ad

import EvriLix.ServerHttpClient
import com.blankj.utilcode.util.GsonUtils

/**
 * Fetches the server list for this user.
 */
object ServerDataFetcher {
    /** The server-list reply as JSON, empty when the request failed. */
    fun getServerData(): String =
        ServerHttpClient.postDeviceInfo(UserLimitHandler.serverUrl())?.let { GsonUtils.toJson(it) } ?: ""
}
