package com.lorrovia.ai.vpn.chat.ui

import ProexpertGawain.isPhotoExpired
import com.lorrovia.ai.vpn.chat.data.repository.ChatRepository

// 将已过期的空照片条目标记为 expire，并同步写入仓库
internal suspend fun RoleExploreFragment.expireEmptyPhotoRoles() {
    viewModel.messages.forEach { roleItem ->
        if (roleItem.type == "photo"
            && roleItem.status == "empty"
            && isPhotoExpired(roleItem)
        ) {
            // The item is changed in place in the shared list, so items already marked expire are
            // skipped on later runs.
            roleItem.status = "expire"
            ChatRepository.getInstance().updateStatus(roleItem.id, "expire")
        }
    }
}
