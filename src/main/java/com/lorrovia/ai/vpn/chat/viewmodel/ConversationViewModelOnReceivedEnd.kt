package com.lorrovia.ai.vpn.chat.viewmodel

import ProexpertGawain.isTitleCandidate

import com.lorrovia.ai.vpn.chat.data.entity.ChatMessageInfo

/**
 * 功能：收到流式结束后追加消息并触发会话标题生成。
 */
fun ConversationViewModel.handleReceivedEnd(
    newMessages: List<ChatMessageInfo>,
    conversationId: String,
    question: String,
) {
    isWaiting = false
    // The question and the streamed reply on screen give way to their stored copies.
    clearInput()
    messages.addAll(newMessages)
    // Checked after appending; with empty newMessages the previously last message is tested.
    val latestMessage = messages.lastOrNull()
    if (latestMessage?.isTitleCandidate() == true) {
        generateTitle(conversationId = conversationId, firstContent = question)
    }
    loading.value = true
}
