/*
 * Holds a replaceable list of SiteItem and binds each one to a name and an icon, passing row taps
 * to a single listener. An item with an empty name is drawn as the add tile, with the add_str text
 * and a plus icon.
 */
package com.lorrovia.ai.vpn.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.atomvpn.android.R
import CysaRex.ItemSecureWebsiteBinding
import TesteesHemicrany.SiteItem

class SecureWebsiteListAdapter : RecyclerView.Adapter<SecureWebsiteListAdapter.ViewHolder>() {

    private val items = mutableListOf<SiteItem>()
    /**
     * Starts as a no-op, so taps before a listener is set do nothing.
     */
    private var onItemClickListener: (SiteItem) -> Unit = {}

    fun setOnItemClickListener(listener: (SiteItem) -> Unit) {
        onItemClickListener = listener
    }

    fun submitItems(data: List<SiteItem>) {
        items.clear()
        items.addAll(data)
        // The whole list is replaced, so every row is redrawn.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemSecureWebsiteBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.binding.apply {
            tvName.text = item.name.ifEmpty { tvName.context.getString(R.string.add_str) }
            // The empty name, not the icon field, selects the plus image, so the add tile's icon
            // value of 0 is never drawn.
            ivWebsite.setImageResource(if (item.name.isEmpty()) R.mipmap.mobile_icon_plus else item.icon)
        }
        // The lambda captures the item bound at this position, and the listener receives that
        // item.
        holder.itemView.setOnClickListener { onItemClickListener(item) }
    }

    class ViewHolder(val binding: ItemSecureWebsiteBinding) : RecyclerView.ViewHolder(binding.root)
}
