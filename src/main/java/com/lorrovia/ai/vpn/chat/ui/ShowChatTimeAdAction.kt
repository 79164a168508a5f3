package com.lorrovia.ai.vpn.chat.ui

import ZaltaLio.InterstitialAdGate

import androidx.fragment.app.FragmentActivity

/**
 * Shows an interstitial ad for the chat-time scene, using the given activity and no listener.
 */
private class ShowChatTimeAdAction(
    private val context: FragmentActivity
) : () -> Unit {
    override fun invoke() {
        InterstitialAdGate.show(
            context,
            "ad_scene_plus_chat_time",
            null
        )
    }
}
