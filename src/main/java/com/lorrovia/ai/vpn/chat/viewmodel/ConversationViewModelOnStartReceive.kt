package com.lorrovia.ai.vpn.chat.viewmodel

import ProexpertGawain.ChatMessage
import com.lorrovia.ai.vpn.chat.data.response.ChatItem

/**
 * 功能：开始接收回复时插入临时 AI 气泡。
 */
fun ConversationViewModel.onStartReceive(question: String) {
    // Removes whatever message is last, if any, before adding the generating placeholder.
    messages.removeLastOrNull()
    // Placeholder holds one empty text item and an empty conversationId.
    messages.add(
        ChatMessage(
            conversationId = "",
            contents = arrayListOf(ChatItem(type = "text", content = "")),
            role = "server",
            content = question,
        ).also { it.updateStatus("generating") },
    )
    pending.value = true
}
