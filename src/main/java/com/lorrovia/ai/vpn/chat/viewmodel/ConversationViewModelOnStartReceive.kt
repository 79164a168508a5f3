/*
 * Replaces the last shown message with an empty server text bubble whose status is generating.
 */
package com.lorrovia.ai.vpn.chat.viewmodel

import com.lorrovia.ai.vpn.chat.data.entity.ChatMessageInfo
import com.lorrovia.ai.vpn.chat.data.response.ChatItem

/**
 * 功能：开始接收回复时插入临时 AI 气泡。
 */
fun ConversationViewModel.handleStartReceive(question: String) {
    // On an empty list nothing is removed, and the bubble is still added.
    messages.removeLastOrNull()
    messages.add(
        ChatMessageInfo(
            conversationId = "",
            messages = arrayListOf(ChatItem(type = "text", content = "")),
            type = "server",
            question = question,
        ).also { it.status = "generating" },
    )
    loading.value = true
}
