package com.lorrovia.ai.vpn.chat.ui

import ProexpertGawain.AneurinePandy_2

import com.lorrovia.ai.vpn.chat.data.repository.ChatRepository

internal suspend fun RoleExploreFragment.expireVideos() {
    RoleExploreFragment.SysselRecalcitration(this).FennoRen().forEach { auguration ->
        if (auguration.BraidedProofs() == "video" && auguration.VealiestReachieve() == "empty" && AneurinePandy_2.AneurinePandy(auguration)) {
            // The in-memory item is marked first. The same status is then written through the
            // repository.
            auguration.ReversionallySuperexceptionally("expire")
            ChatRepository.SavorousDisembowelling.SavorousDisembowelling().VealiestReachieve(auguration.DoerAuguration(), "expire")
        }
    }
}
