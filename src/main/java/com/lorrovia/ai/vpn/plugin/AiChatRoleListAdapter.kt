/*
 * Shows role cards, each with a cover from the role's first avatar, its name and a repeating dot
 * animation. setRoles replaces the whole list and redraws every row. setItemClickListener stores a
 * single callback that each card click calls with the RoleItem bound to that row. A touch listener
 * shrinks a card while it is pressed without taking over the click.
 */
package com.lorrovia.ai.vpn.plugin

import CysaRex.ItemAiChatRoleListBinding

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.animation.AnimationUtils

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

import com.lorrovia.ai.vpn.chat.data.response.RoleItem
import com.lorrovia.ai.vpn.common.utils.setCornerRadius
import com.atomvpn.android.R
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide

class AiChatRoleListAdapter : RecyclerView.Adapter<AiChatRoleListAdapter.RoleViewHolder>() {
    private val roles = mutableListOf<RoleItem>()
    /**
     * Starts as a no-op, so clicks before setItemClickListener is called do nothing.
     */
    private var listener: (RoleItem) -> Unit = {}

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: RoleViewHolder, position: Int) {
        val item = this.roles[position]
        val binding = holder.binding
        binding.root.setCornerRadius(SizeUtils.dp2px(12f))
        // With no avatars, or an empty first avatar, the cover is cleared, so a recycled row never
        // keeps the previous role's image.
        val avatar = item.roleAvatars.firstOrNull() ?: ""
        if (avatar.isNotEmpty()) {
            Glide.with(binding.cover).load(avatar).into(binding.cover)
        } else {
            binding.cover.setImageDrawable(null)
        }
        binding.tvName.text = item.roleName
        // Clearing first restarts the dot animation from the beginning when a recycled row is
        // bound again.
        binding.lineDot.clearAnimation()
        val hintAnim = AnimationUtils.loadAnimation(binding.lineDot.context, R.anim.online_dot_anim)
        binding.lineDot.startAnimation(hintAnim)
        // The lambda captures this bind's item, so a click reports the role currently shown in the
        // row.
        holder.itemView.setOnClickListener {
            listener.invoke(item)
        }

        // ACTION_DOWN scales the card to 0.92 over 80 ms, and UP or CANCEL scales it back to 1.
        holder.itemView.setOnTouchListener { view, motionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    holder.itemView.clearAnimation()
                    ViewCompat.animate(holder.itemView).setDuration(80L).scaleX(0.92f).scaleY(0.92f).start()
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    holder.itemView.clearAnimation()
                    ViewCompat.animate(holder.itemView).setDuration(80L).scaleX(1f).scaleY(1f).start()
                }
            }
            // Returning false leaves the event unconsumed, so the view's own click handling still
            // runs and the click listener fires.
            false
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoleViewHolder {
        val binding = ItemAiChatRoleListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RoleViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return roles.size
    }

    fun setRoles(data: List<RoleItem>) {
        // The entries are copied into the adapter's own list, so later changes to the caller's
        // list do not reach it.
        this.roles.clear()
        this.roles.addAll(data)
        notifyDataSetChanged()
    }

    fun setItemClickListener(listener: (RoleItem) -> Unit) {
        this.listener = listener
    }

    class RoleViewHolder(val binding: ItemAiChatRoleListBinding) : RecyclerView.ViewHolder(binding.root)
}
