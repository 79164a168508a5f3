package com.lorrovia.ai.vpn.chat.data.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

/**
 * One chat role of the roles file (asset chat_roles.json, read by UserRoleListManager). Images
 * are URLs (the shipped roles point at assets).
 */
data class RoleItem(
    @SerializedName("role_id")
    val roleId: String = "",
    @SerializedName("role_name")
    val roleName: String = "",
    @SerializedName("role_icon")
    val roleIcon: String = "",
    @SerializedName("role_avatars")
    val roleAvatars: List<String> = ArrayList(),
    @SerializedName("prologue")
    val prologue: Prologue = Prologue()
) : Serializable {

    /**
     * The role's first words in a new conversation, with an optional preview photo (empty: none).
     */
    data class Prologue(
        @SerializedName("text")
        val text: String = "",
        @SerializedName("preview")
        val preview: String = ""
    ) : Serializable
}
