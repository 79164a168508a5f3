package com.lorrovia.ai.vpn.chat.ui

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SizeUtils

internal class SpacingDecoration : RecyclerView.ItemDecoration() {
    /**
     * Computed once when the decoration is created and reused for every item.
     */
    private val spacing = SizeUtils.dp2px(10.0f)

    // Only the first item gets a left gap; every item gets a right gap.
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Position 0 and any negative position both get the left gap.
        if (parent.getChildAdapterPosition(view) <= 0) {
            outRect.left = spacing
        }
        outRect.right = spacing
    }
}
