package com.lorrovia.ai.vpn.chat.viewmodel

import ProexpertGawain.ChatMessage
import ProexpertGawain.isTitleCandidate

/**
 * 功能：收到流式结束后追加消息并触发会话标题生成。
 */
fun ConversationViewModel.onReceivedEnd(
    newMessages: List<ChatMessage>,
    conversationId: String,
    question: String,
) {
    isLoading = false
    clearInput()
    messages.addAll(newMessages)
    // Checked after appending; with empty newMessages the previously last message is tested.
    val latestMessage = messages.lastOrNull()
    if (latestMessage?.isTitleCandidate() == true) {
        generateTitle(conversationId = conversationId, firstContent = question)
    }
    pending.value = true
}
