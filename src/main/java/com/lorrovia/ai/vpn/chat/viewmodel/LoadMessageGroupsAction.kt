/*
 * Flattens stored message groups into one display list in group order, putting a separator row
 * between consecutive groups and handing the last group's id to the view model.
 */
package com.lorrovia.ai.vpn.chat.viewmodel

import com.lorrovia.ai.vpn.chat.data.entity.ChatGroup
import com.lorrovia.ai.vpn.chat.data.entity.ChatMessageInfo
import com.lorrovia.ai.vpn.chat.data.repository.ChatRepository

class LoadMessageGroupsAction(
    private val groups: List<ChatGroup>,
    private val model: ConversationViewModel,
) {
    suspend fun execute(): List<ChatMessageInfo> {
        val messages = ArrayList<ChatMessageInfo>()
        for ((i, g) in groups.withIndex()) {
            for (message in g.messages) {
                // Photo and video rows may first get a timestamp, but both branches add the
                // message, so the order is kept.
                if (message.type == "photo" || message.type == "video") {
                    // Empty media messages without progress get a fresh timestamp stored before being shown
                    if (message.status == "empty" && message.timestamp <= 0L) {
                        message.timestamp = System.currentTimeMillis()
                        ChatRepository.getInstance().updateTimestamp(message.id, message.timestamp)
                    }
                    messages.add(message)
                } else {
                    messages.add(message)
                }
            }
            // A separator follows every group but the last, so three groups yield two
            // "new_conversation" rows.
            if (i >= 0 && groups.lastIndex != i) {
                messages.add(
                    ChatMessageInfo(
                        type = "new_conversation",
                        messages = ArrayList(),
                        status = ""
                    )
                )
            }
            // Only the last group's id is passed to continueConversation.
            if (groups.lastIndex == i) {
                // This runs inside the loop, before the list is returned.
                model.continueConversation(g.id)
            }
        }
        return messages
    }
}
