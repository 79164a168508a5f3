/*
 * Holds one chat entry, with Gson mapping the type and content keys and defaults of a text type,
 * empty content and an empty questions list.
 */
package com.lorrovia.ai.vpn.chat.data.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

data class ChatItem(
    @SerializedName("type")
    var type: String = "text",
    @SerializedName("content")
    var content: String = "",

    var questions: List<Any> = ArrayList()
) : Serializable
