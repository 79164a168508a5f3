/*
 * Shows role menu entries in a RecyclerView. setData replaces the whole list and redraws every
 * row, and onBindViewHolder fills a row from the item at its position. A click on a row passes
 * that item to the listener set through setOnItemClickListener. When an item has no role, its
 * avatar request is cleared and its name emptied, so nothing from a recycled row stays visible.
 */
package com.lorrovia.ai.vpn.chat.ui

import CysaRex.ItemChatRoleMenuListBinding as ItemChatRoleMenuBinding
import ThicketyAeromotor.RoleMenuItem
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.lorrovia.ai.vpn.common.utils.isFastClick
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions

/**
 * 聊天角色菜单列表适配器，负责角色列表的展示。
 */
class ChatRoleMenuListAdapter : RecyclerView.Adapter<ChatRoleMenuListAdapter.Holder>() {

    /** 菜单项数据集合 */
    private val items = mutableListOf<RoleMenuItem>()

    /** 菜单项点击回调 */
    private var itemClickListener: ((RoleMenuItem) -> Unit) = {}

    /** 菜单项点击监听 */
    fun setOnItemClickListener(listener: (RoleMenuItem) -> Unit) {
        // This replaces any earlier listener. Until one is set, clicks reach the default empty
        // lambda and do nothing.
        itemClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // attachToParent is false because RecyclerView adds the row view to the list itself.
        val binding = ItemChatRoleMenuBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return Holder(binding)
    }

    /** 设置菜单数据。
     *
     * @param data 菜单项数据集合
     */
    fun setData(data: List<RoleMenuItem>) {
        items.clear()
        items.addAll(data)
        // No diff of old and new items is computed, so every visible row is rebound.
        notifyDataSetChanged()
    }

    /** 获取当前列表项数量，用于提供适配器列表大小。
     *
     * @return 列表项数量
     */
    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        val binding = holder.binding
        val role = item.roleItem
        if (role != null) {
            // Glide.with(view) ties the request to this view, so binding the same view again
            // replaces its earlier avatar request.
            Glide.with(binding.ivUserAvatar)
                .load(role.roleIcon)
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .into(binding.ivUserAvatar)
            binding.tvName.text = role.roleName
        } else {
            // A recycled row drops the icon and name of the item bound before.
            Glide.with(binding.ivUserAvatar).clear(binding.ivUserAvatar)
            binding.tvName.text = ""
        }
        binding.tvMessage.text = item.desc
        binding.tvMessageCount.text = "${item.count}"
        // The count text is always written, but it is shown only above zero: count 0 hides it, and
        // 3 shows "3".
        binding.tvMessageCount.isVisible = item.count > 0
        // The lambda captures the item from this bind and is set again on every bind, so a
        // recycled row reports its new item.
        holder.itemView.setOnClickListener { v ->
            if (v.isFastClick()) {
                return@setOnClickListener
            }
            itemClickListener(item)
        }
    }

    /** Holder 持有项视图绑定，用于承接单个列表项的视图与数据。 */
    class Holder(val binding: ItemChatRoleMenuBinding) : RecyclerView.ViewHolder(binding.root)
}
