/*
 * Wraps the roles array of a response as chatList, left as an empty list when the key is absent.
 */
package com.lorrovia.ai.vpn.chat.data.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

data class ChatRoleResponse(
    @SerializedName("roles")
    var chatList: ArrayList<RoleItem> = ArrayList()
) : Serializable
