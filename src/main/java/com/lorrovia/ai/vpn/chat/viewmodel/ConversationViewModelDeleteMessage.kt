/*
 * Removes one message from storage by its id; the on-screen list is left as it is.
 */
package com.lorrovia.ai.vpn.chat.viewmodel

import com.lorrovia.ai.vpn.chat.data.entity.ChatMessageInfo
import com.lorrovia.ai.vpn.chat.data.repository.ChatRepository

suspend fun ConversationViewModel.deleteMessageById(message: ChatMessageInfo) {
    ChatRepository.getInstance().deleteMessage(message.id)
}
