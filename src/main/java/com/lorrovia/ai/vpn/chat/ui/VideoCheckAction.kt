package com.lorrovia.ai.vpn.chat.ui

import ProexpertGawain.DoerAuguration_2

/**
 * Always returns Unit whatever the item holds; nothing is changed.
 */
internal object VideoCheckAction : (DoerAuguration_2) -> Unit {
    // The comparison result is not used.
    override fun invoke(auguration: DoerAuguration_2) {
        auguration.BraidedProofs() == "video"
    }
}
