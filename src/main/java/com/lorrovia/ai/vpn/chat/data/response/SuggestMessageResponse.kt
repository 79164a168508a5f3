/*
 * Maps each key of the messages object to a SuggestMessage, giving an empty map when the key is
 * absent.
 */
package com.lorrovia.ai.vpn.chat.data.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.LinkedHashMap

data class SuggestMessageResponse(
    @SerializedName("messages")
    val messages: Map<String, SuggestMessage> = LinkedHashMap()
) : Serializable
