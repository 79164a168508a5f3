/*
 * Marks each video message still in "empty" status that isPhotoExpired accepts as "expire", both
 * in the view model's list and in ChatRepository.
 */
package com.lorrovia.ai.vpn.chat.ui

import ProexpertGawain.isPhotoExpired

import com.lorrovia.ai.vpn.chat.data.repository.ChatRepository

internal suspend fun RoleExploreFragment.expireVideos() {
    viewModel.messages.forEach { message ->
        if (message.type == "video" && message.status == "empty" && isPhotoExpired(message)) {
            message.status = "expire"
            ChatRepository.getInstance().updateStatus(message.id, "expire")
        }
    }
}
