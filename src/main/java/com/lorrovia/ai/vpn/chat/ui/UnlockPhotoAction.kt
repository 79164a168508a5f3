/*
 * Shows a rewarded ad and acts only on success: opens the full photo (first content minus
 * "_preview"), marks the message "success", redraws the chat list and saves the status through
 * ChatRepository in the fragment's lifecycle scope.
 */
package com.lorrovia.ai.vpn.chat.ui


import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import com.lorrovia.ai.vpn.chat.data.entity.ChatMessageInfo
import com.lorrovia.ai.vpn.chat.data.repository.ChatRepository

import kotlinx.coroutines.launch

import ZaltaLio.RewardedAdGate

internal class UnlockPhotoAction(
    private val context: FragmentActivity,
    private val message: ChatMessageInfo,
    private val fragment: RoleExploreFragment,
) : () -> Unit {
    override fun invoke() {
        RewardedAdGate.requestRewardedAd(context, "ad_scene_unlock_photo", { success, _, _, _ ->
            if (success) {
                ChatRolePhotoActivity.start(
                    context,
                    message.messages.first().content.replace("_preview", ""),
                )
                // Set before the adapter refresh so the redrawn item already shows the unlocked
                // state.
                message.status = "success"
                fragment.chatAdapter.notifyDataSetChanged()
                fragment.lifecycleScope.launch {
                    ChatRepository.getInstance().updateStatus(message.id, "success")
                }
            }
        }, null)
    }
}
