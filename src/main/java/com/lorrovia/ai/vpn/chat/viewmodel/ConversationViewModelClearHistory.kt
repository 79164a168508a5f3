package com.lorrovia.ai.vpn.chat.viewmodel

import com.lorrovia.ai.vpn.chat.data.repository.ChatRepository

suspend fun ConversationViewModel.deleteAllMessages(roleId: String) {
    // If the repository call throws, the on-screen messages stay unchanged.
    ChatRepository.getInstance().clearHistory(roleId)
    messages.clear()
    loading.value = true
}
