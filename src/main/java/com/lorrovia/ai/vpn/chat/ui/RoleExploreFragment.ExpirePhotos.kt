/*
 * Scans the fragment's view-model message list in place. Only messages that pass all three checks
 * change.
 */
package com.lorrovia.ai.vpn.chat.ui

import ProexpertGawain.isPhotoExpired
import com.lorrovia.ai.vpn.chat.data.repository.ChatRepository

// 将已过期的空照片条目标记为 expire，并同步写入仓库
internal suspend fun RoleExploreFragment.expirePhotos() {
    viewModel.messages.forEach { message ->
        if (message.type == "photo"
            && message.status == "empty"
            && isPhotoExpired(message)
        ) {
            // Because the message object itself is changed, anything holding the same instance
            // sees the new status without a reload.
            message.status = "expire"
            ChatRepository.getInstance().updateStatus(message.id, "expire")
        }
    }
}
