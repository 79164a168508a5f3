package com.lorrovia.ai.vpn.chat.viewmodel

import com.lorrovia.ai.vpn.chat.data.repository.ChatRepository

class LoadMessageGroupsAction(
    private val groups: List<ChatGroup>,
    private val model: ConversationViewModel,
) {
    suspend fun execute() {
        for ((i, g) in groups.withIndex()) {
            for (message in g.messages) {
                if (message.type == "photo" || message.type == "video") {
                    // Empty media messages without progress get a fresh timestamp stored before being shown
                    if (message.status == "empty" && message.progress <= 0L) {
                        message.timestamp = System.currentTimeMillis()
                        ChatRepository.getInstance().updateTimes(message.id, message.progress)
                    }
                    model.messages.add(message)
                } else {
                    model.messages.add(message)
                }
            }
            // A "new_conversation" divider goes between groups, never after the last one.
            if (i >= 0 && groups.lastIndex != i) {
                model.messages.add(
                    ChatMessage(
                        type = "new_conversation",
                        items = ArrayList(),
                        status = ""
                    )
                )
            }
            // Only the last group's id is passed to appendHeader.
            if (groups.lastIndex == i) {
                model.appendHeader(g.id)
            }
        }
        // This runs once after all groups are added, even when groups is empty.
        model.streamState.setStreaming(true)
        model.notifyLoaded()
    }
}
