package EvriLix

import com.blankj.utilcode.util.GsonUtils
import com.lorrovia.ai.vpn.common.regions.server.bean.ServerHttpResponse

/**
 * Reads the server-list reply.
 */
object ServerHttpParser {
    /** The reply, or null for an empty or malformed body. */
    fun parse(json: String?): ServerHttpResponse? =
        if (json.isNullOrEmpty()) null
        else runCatching { GsonUtils.fromJson(json, ServerHttpResponse::class.java) }.getOrNull()
}
