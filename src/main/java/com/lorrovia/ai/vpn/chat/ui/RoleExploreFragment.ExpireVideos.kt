package com.lorrovia.ai.vpn.chat.ui

import ProexpertGawain.isPhotoExpired

import com.lorrovia.ai.vpn.chat.data.repository.ChatRepository

internal suspend fun RoleExploreFragment.expireVideos() {
    viewModel.messages.forEach { auguration ->
        if (auguration.type == "video" && auguration.status == "empty" && isPhotoExpired(auguration)) {
            // The in-memory item is marked first. The same status is then written through the
            // repository.
            auguration.status = "expire"
            ChatRepository.getInstance().updateStatus(auguration.id, "expire")
        }
    }
}
