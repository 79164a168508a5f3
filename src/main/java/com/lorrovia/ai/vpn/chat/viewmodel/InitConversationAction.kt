package com.lorrovia.ai.vpn.chat.viewmodel

import androidx.lifecycle.viewModelScope
import com.lorrovia.ai.vpn.chat.data.repository.ChatRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class InitConversationAction(
    private val roleId: String,
    private val model: ConversationViewModel,
) {
    suspend fun execute() {
        val groups = ChatRepository.getInstance().getMessageGroups(roleId)
        // With no stored groups a new conversation is created and nothing is loaded.
        if (groups.isEmpty()) {
            model.createNewConversation()
            return
        }

        // Loading runs on the main dispatcher and is not awaited, so execute returns before
        // messages appear.
        model.viewModelScope.launch(Dispatchers.Main) {
            LoadMessageGroupsAction(groups, model).execute()
        }
    }
}
