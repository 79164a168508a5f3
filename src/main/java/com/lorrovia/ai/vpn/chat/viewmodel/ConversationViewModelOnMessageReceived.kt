package com.lorrovia.ai.vpn.chat.viewmodel

/**
 * 功能：收到消息后的状态收尾。
 * 参数：无。
 * 返回值：无。
 */
fun ConversationViewModel.onMessageReceived() {
    // isLoading is already false by the time onReplyDone runs.
    isLoading = false
    onReplyDone()
}
