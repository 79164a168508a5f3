/*
 * Stores a message through the repository and writes the returned id onto that same message object
 * for callers.
 */
package com.lorrovia.ai.vpn.chat.viewmodel

import com.lorrovia.ai.vpn.chat.data.entity.ChatMessageInfo
import com.lorrovia.ai.vpn.chat.data.repository.ChatRepository

class InsertMessageAction(
    private val message: ChatMessageInfo,
) {
    suspend fun execute() {
        val repo = ChatRepository.getInstance()
        val id = repo.insertMessage(message)
        message.id = id
    }
}
