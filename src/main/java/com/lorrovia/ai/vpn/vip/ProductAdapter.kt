package com.lorrovia.ai.vpn.vip

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import CysaRex.ItemPurchaseListBinding
import com.lorrovia.ai.vpn.common.vip.VipProduct

/**
 * The products of the purchase screen; one is selected, the first one until the user taps another.
 */
class ProductAdapter : RecyclerView.Adapter<ProductAdapter.Holder>() {

    class Holder(val binding: ItemPurchaseListBinding) : RecyclerView.ViewHolder(binding.root)

    private var products: List<VipProduct> = emptyList()
    private var selected = 0

    val selectedProduct: VipProduct
        get() = products.getOrNull(selected) ?: VipProduct()

    @SuppressLint("NotifyDataSetChanged")
    fun setProducts(list: List<VipProduct>) {
        products = list
        selected = 0
        notifyDataSetChanged()
    }

    override fun getItemCount() = products.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemPurchaseListBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val product = products[position]
        with(holder.binding) {
            tvTitle.text = product.title
            tvPrice.text = product.price
            tvDiscountStr.text = product.discountStr
            itemView.isSelected = position == selected
            root.setOnClickListener {
                val old = selected
                selected = holder.bindingAdapterPosition
                notifyItemChanged(old)
                notifyItemChanged(selected)
            }
        }
    }
}
