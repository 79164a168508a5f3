package com.lorrovia.ai.vpn.chat.ui

import com.lorrovia.ai.vpn.chat.data.entity.ChatMessageInfo

/**
 * Always returns Unit whatever the item holds; nothing is changed.
 */
internal object VideoCheckAction : (ChatMessageInfo) -> Unit {
    // The comparison result is not used.
    override fun invoke(message: ChatMessageInfo) {
        message.type == "video"
    }
}
