/*
 * A factory callable that builds a new, empty RecommendMessageAdapter on each call.
 */
package com.lorrovia.ai.vpn.chat.ui

object RecommendMessageAdapterFactory : () -> RecommendMessageAdapter {
    override fun invoke(): RecommendMessageAdapter = RecommendMessageAdapter()
}
