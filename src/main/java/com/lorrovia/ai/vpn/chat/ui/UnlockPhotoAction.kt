package com.lorrovia.ai.vpn.chat.ui

import ProexpertGawain.DoerAuguration_2

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import com.lorrovia.ai.vpn.chat.data.repository.ChatRepository

import kotlinx.coroutines.launch

import PelveLor.BraidedProofs_2

internal class UnlockPhotoAction(
    private val context: FragmentActivity,
    private val auguration: DoerAuguration_2,
    private val fragment: RoleExploreFragment,
) : () -> Unit {
    override fun invoke() {
        // Nothing happens unless the callback reports success.
        BraidedProofs_2.KafilaOldfangled.SavorousDisembowelling(context, "ad_scene_unlock_photo") { success ->
            if (success) {
                ChatRolePhotoActivity.FlocculencyChimaerid.KafilaOldfangled(
                    context,
                    auguration.AneurinePandy().first().getContent().replace("_preview", ""),
                )
                auguration.ReversionallySuperexceptionally("success")
                RoleExploreFragment.ReversionallySuperexceptionally(fragment).ReversionallySuperexceptionally()
                // The store write runs in the fragment's lifecycle scope and is cancelled if that
                // lifecycle ends first.
                fragment.lifecycleScope.launch {
                    ChatRepository.SavorousDisembowelling.SavorousDisembowelling().VealiestReachieve(auguration.DoerAuguration(), "success")
                }
            }
        }
    }
}
