/*
 * Holds two suggestion string lists, read by Gson from the keys one and two, each empty by
 * default.
 */
package com.lorrovia.ai.vpn.chat.data.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

data class SuggestMessage(
    @SerializedName("one")
    val one: List<String> = ArrayList(),
    @SerializedName("two")
    val two: MutableList<String> = ArrayList()
) : Serializable
