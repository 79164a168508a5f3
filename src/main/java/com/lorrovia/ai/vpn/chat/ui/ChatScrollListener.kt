package com.lorrovia.ai.vpn.chat.ui

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.KeyboardUtils

/** Scrolling a chat list by hand puts the keyboard away. */
internal class ChatScrollListener : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            KeyboardUtils.hideSoftInput(recyclerView)
        }
    }
}
