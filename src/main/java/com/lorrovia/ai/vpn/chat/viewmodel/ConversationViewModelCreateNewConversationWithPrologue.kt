package com.lorrovia.ai.vpn.chat.viewmodel

import com.lorrovia.ai.vpn.chat.data.entity.ChatMessageInfo

fun ConversationViewModel.persistPrologue(
    prologueMsg: ChatMessageInfo,
    photoMsg: ChatMessageInfo?,
) {
    messages.add(prologueMsg)
    // The photo message, when set, follows the prologue; loading is set either way.
    photoMsg?.let { messages.add(it) }
    loading.value = true
}
