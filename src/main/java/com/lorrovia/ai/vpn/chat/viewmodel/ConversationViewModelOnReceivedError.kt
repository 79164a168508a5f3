package com.lorrovia.ai.vpn.chat.viewmodel

/**
 * 功能：处理消息发送失败时的恢复逻辑。
 */
fun ConversationViewModel.onReceivedError(question: String, conversationId: String?) {
    // conversationId may be null here and is passed on as is.
    restoreQuestion(question, conversationId)
}
