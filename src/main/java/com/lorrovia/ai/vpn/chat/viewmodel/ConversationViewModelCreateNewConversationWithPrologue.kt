package com.lorrovia.ai.vpn.chat.viewmodel

import ProexpertGawain.ChatMessage
import kotlin.jvm.internal.Ref

fun ConversationViewModel.addPrologue(
    prologueMsg: ChatMessage,
    photoMsg: Ref.ObjectRef<ChatMessage?>,
) {
    messages.add(prologueMsg)
    // The photo message, when set, follows the prologue; pending is set either way.
    photoMsg.element?.let { messages.add(it) }
    pending.value = true
}
