/*
 * Holds one VIP offer read from JSON by Gson using snake_case keys such as product_id; every field
 * defaults to an empty string.
 */
package com.lorrovia.ai.vpn.common.vip

import com.google.gson.annotations.SerializedName

data class VipProduct(
    @SerializedName("product_id")
    val productId: String = "",
    @SerializedName("type")
    val type: String = "",
    @SerializedName("title")
    val title: String = "",
    @SerializedName("price")
    val price: String = "",
    @SerializedName("origin_price")
    val originPrice: String = "",
    @SerializedName("discount")
    val discount: String = "",
    @SerializedName("discount_str")
    val discountStr: String = ""
)
