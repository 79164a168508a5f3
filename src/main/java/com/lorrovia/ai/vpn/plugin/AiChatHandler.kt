/*
 * Builds a panel that lists chat roles, with a connect prompt laid over it, and adds it to a
 * caller's FrameLayout only when ChatHelper.isAvailable() is true. attach() inflates the panel and
 * stores the panel and prompt views in fields. It fills a RecyclerView through
 * AiChatRoleListAdapter with a shuffled copy of the current roles, and a role tap opens
 * RoleConversationActivity. show() and hide() toggle the prompt through those stored fields, so
 * before attach() has stored the views, or after it returned early, they change no view.
 */
package com.lorrovia.ai.vpn.plugin

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lorrovia.ai.vpn.chat.data.UserRoleListManager
import com.lorrovia.ai.vpn.chat.data.response.RoleItem
import com.lorrovia.ai.vpn.chat.helper.ChatHelper
import com.lorrovia.ai.vpn.chat.ui.RoleConversationActivity
import com.lorrovia.ai.vpn.ui.ConnectedSummaryActivity
import com.atomvpn.android.R
import com.blankj.utilcode.util.SizeUtils
import com.github.shadowsocks.bg.BaseService
import com.github.shadowsocks.preference.MMKVStore

class AiChatHandler {
    /**
     * Set only by attach(), and stays null when attach() returned early because isAvailable() was
     * false.
     */
    private var rootView: View? = null
    private var shadowView: View? = null

    fun show() {
        shadowView?.visibility = View.VISIBLE
        // The connect prompt follows show()/hide() either way. The whole panel is also forced GONE
        // only when isAvailable() returns false.
        if (!ChatHelper.isAvailable()) {
            rootView?.visibility = View.GONE
        }
    }

    fun hide() {
        shadowView?.visibility = View.GONE
        if (!ChatHelper.isAvailable()) {
            rootView?.visibility = View.GONE
        }
    }

    fun attach(container: FrameLayout, connectListener: () -> Unit) {
        // Returning here adds nothing to the container and leaves both fields null.
        if (!ChatHelper.isAvailable()) {
            return
        }
        val inflater = LayoutInflater.from(container.context)
        val panel = inflater.inflate(R.layout.home_chat_plugin, container, false)
        val shadowView = panel.findViewById<View>(R.id.shadow_view)!!
        val tvTitle = panel.findViewById<TextView>(R.id.tv_title)!!
        shadowView.setOnClickListener { connectListener() }
        // The background tint and title colour change only when the host is
        // ConnectedSummaryActivity; other hosts keep the layout's own colours.
        if (container.context is ConnectedSummaryActivity) {
            panel.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#30000000"))
            tvTitle.setTextColor(Color.parseColor("#1A1A1A"))
        }
        // the connect prompt is hidden while the VPN is connected
        shadowView.visibility = if (BaseService.State.Connected == MMKVStore.getState()) View.GONE else View.VISIBLE
        this.rootView = panel
        this.shadowView = shadowView
        // list
        val recyclerView = panel.findViewById<RecyclerView>(R.id.recycler_view)!!
        recyclerView.addItemDecoration(SpacingDecoration())
        val adapter = AiChatRoleListAdapter()
        adapter.setItemClickListener { role ->
            val context = container.context
            // Role taps open a conversation only when the container's context is an Activity;
            // otherwise a tap does nothing.
            if (context is Activity) {
                RoleConversationActivity.start(context, role.roleId)
            }
        }
        recyclerView.setAdapter(adapter)
        // The roles value is read once at attach time, so a null value leaves the list empty, and
        // later changes are not picked up here.
        val list = UserRoleListManager.roles().value
        if (list != null) {
            // Shuffling the new ArrayList reorders only the copy, never the list held by
            // UserRoleListManager.
            val results = ArrayList<RoleItem>()
            results.addAll(list)
            results.shuffle()
            adapter.setRoles(results)
        }
        container.addView(panel)
    }

    private class SpacingDecoration : RecyclerView.ItemDecoration() {
        private val leftSpacing = SizeUtils.dp2px(12f)
        private val rightSpacing = SizeUtils.dp2px(9f)

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            // Position 0 gets the 12dp left inset, and so does NO_POSITION (-1) for a view no
            // longer tied to the adapter. For three items, only the first has a left inset, and
            // each has 9dp on its right.
            if (position <= 0) {
                outRect.left = leftSpacing
            }
            outRect.right = rightSpacing
        }
    }
}
