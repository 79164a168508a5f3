package com.lorrovia.ai.vpn.chat.viewmodel

import com.lorrovia.ai.vpn.chat.data.repository.ChatRepository

suspend fun ConversationViewModel.clearHistory(roleId: String) {
    // If the repository call throws, the on-screen messages and input stay unchanged.
    ChatRepository.getInstance().clearHistory(roleId)
    messages.clear()
    resetInput()
}
