package com.lorrovia.ai.vpn.chat.viewmodel

import ProexpertGawain.ChatMessage
import com.lorrovia.ai.vpn.chat.data.repository.ChatRepository

/**
 * Only the repository copy is deleted; the in-memory messages list stays unchanged.
 */
suspend fun ConversationViewModel.deleteMessage(message: ChatMessage) {
    ChatRepository.getInstance().deleteMessage(message.id)
}
