/*
 * Drops a trailing "wait" row, then, if the last row is "generating", replaces its first
 * sub-message's content with the streamed text and sets streamUpdated.
 */
package com.lorrovia.ai.vpn.chat.viewmodel

class OnStreamReceiveAction(
    private val model: ConversationViewModel,
    private val streamMessage: String,
) {
    suspend fun execute() {
        if (model.messages.lastOrNull()?.type == "wait") {
            model.messages.removeLast()
        }
        if (model.messages.lastOrNull()?.status == "generating") {
            model.messages.lastOrNull()?.messages?.firstOrNull()?.content = streamMessage
            model.streamUpdated.value = true
        }
    }
}
