package com.lorrovia.ai.vpn.chat.viewmodel

import com.lorrovia.ai.vpn.chat.data.entity.ChatMessageInfo
import com.lorrovia.ai.vpn.chat.data.repository.ChatRepository

class InitConversationAction(
    private val roleId: String,
    private val model: ConversationViewModel,
) {
    suspend fun execute(): List<ChatMessageInfo> {
        val groups = ChatRepository.getInstance().getMessageGroups(roleId)
        // With no stored groups the first screen is one unstored row, so a new conversation is
        // created and nothing is loaded.
        if (groups.isEmpty()) {
            return listOf(ChatMessageInfo(type = "preset"))
        }

        return LoadMessageGroupsAction(groups, model).execute()
    }
}
