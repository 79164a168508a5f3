package com.lorrovia.ai.vpn.chat.ui

import CysaRex.ItemRecommendMessageBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorrovia.ai.vpn.chat.data.response.SuggestMessage
import com.lorrovia.ai.vpn.common.utils.setCornerRadius
import com.blankj.utilcode.util.SizeUtils

/**
 * 推荐消息列表适配器，负责推荐消息列表的展示。
 */
class RecommendMessageAdapter : RecyclerView.Adapter<RecommendMessageAdapter.Holder>() {

    /** 对话建议相关数据 */
    private var suggestMessage = SuggestMessage()

    /** 建议消息集合 */
    private val messages = mutableListOf<String>()

    /** 建议消息替换项映射 */
    private val replacements = mutableMapOf<Int, String>()

    /** 建议消息点击回调 */
    private var messageClickListener: ((String) -> Boolean) = { true }

    /** 建议消息点击监听 */
    fun setMessageClickListener(listener: (String) -> Boolean) {
        messageClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val binding = ItemRecommendMessageBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return Holder(binding)
    }

    override fun getItemCount(): Int = messages.size

    /** 设置推荐消息数据。
     *
     * @param data 对话建议数据
     */
    fun setData(data: SuggestMessage) {
        // The same object is kept, not a copy; clicks later remove entries from its two list.
        suggestMessage = data
        messages.clear()
        messages.addAll(data.one)
        // Replacements belong to the old messages' positions.
        replacements.clear()
        // Shuffled so the order changes each time data is set.
        messages.shuffle()
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val binding = holder.binding
        // 12dp is converted to pixels for the current screen density.
        binding.root.setCornerRadius(SizeUtils.dp2px(12f))
        // A replacement stored for this position takes precedence over the original message.
        val replaceText = replacements[position]
        if (!replaceText.isNullOrEmpty()) {
            binding.tvMessage.text = replaceText
        } else {
            binding.tvMessage.text = messages[position]
        }
        holder.itemView.setOnClickListener {
            // The listener gets the text currently shown, replacement included; the list changes
            // only when it returns true.
            if (messageClickListener.invoke(binding.tvMessage.text.toString()) != true) {
                return@setOnClickListener
            }
            // With no spare suggestions left, the clicked message is removed. Otherwise a random
            // spare replaces it and is taken out of two so it is not offered again. A removal drops
            // the clicked row's replacement and moves the later ones back one position with their rows.
            if (suggestMessage.two.isEmpty()) {
                messages.removeAt(position)
                val moved = replacements.filterKeys { it != position }
                    .mapKeys { if (it.key > position) it.key - 1 else it.key }
                replacements.clear()
                replacements.putAll(moved)
            } else {
                val candidate = suggestMessage.two.randomOrNull()
                candidate?.let {
                    replacements[position] = it
                    suggestMessage.two.remove(it)
                }
            }
            notifyDataSetChanged()
        }
    }

    /** Holder 持有项视图绑定，用于承接单个列表项的视图与数据。 */
    class Holder(val binding: ItemRecommendMessageBinding) : RecyclerView.ViewHolder(binding.root)
}
