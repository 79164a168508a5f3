/*
 * Asks the repository to resend each message id in order, skipping ids of zero or below.
 */
package com.lorrovia.ai.vpn.chat.viewmodel

import com.lorrovia.ai.vpn.chat.data.repository.ChatRepository

class ResendFailedMessagesAction(
    private val ids: List<Long>,
) {
    suspend fun execute() {
        for (id in ids) {
            if (id > 0) {
                ChatRepository.getInstance().resendMessage(id)
            }
        }
    }
}
