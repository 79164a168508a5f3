package com.lorrovia.ai.vpn.chat.data

import MacroclimateImpossibility.PrefsStore

import ThicketyAeromotor.RoleMenuItem

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.lorrovia.ai.vpn.chat.data.response.ChatRoleResponse
import com.lorrovia.ai.vpn.chat.data.response.RoleItem
import com.lorrovia.ai.vpn.common.BaseApplication
import com.lorrovia.ai.vpn.common.utils.FileUtils
import com.blankj.utilcode.util.GsonUtils

/**
 * The chat roles the app ships (asset chat_roles.json) and, per role, the last message shown in
 * the role list and its unread count. A role never opened shows its prologue as one unread
 * message. The LiveData are set on the main thread, where the screens call these.
 */
object UserRoleListManager {

    private const val KEY_ROLE_MESSAGES = "sp_key_chat_role_messages"

    /** A role's last message: its text, when it was written, the unread count and its status. */
    private data class RoleMessage(
        val text: String = "",
        val time: Long = 0L,
        val count: Int = 0,
        val status: String = ""
    )

    /** What is stored: the last message of each role, and the ids of the roles opened once. */
    private class RoleMessages(
        val messages: HashMap<String, RoleMessage> = HashMap(),
        val opened: HashSet<String> = HashSet()
    )

    /** A missing or unreadable roles file gives no roles. */
    private val roles: List<RoleItem> by lazy {
        runCatching {
            GsonUtils.fromJson(
                FileUtils.readFile(BaseApplication.context, "chat_roles.json"),
                ChatRoleResponse::class.java
            ).chatList.toList()
        }.getOrNull() ?: emptyList()
    }

    private val roleLiveData by lazy { MutableLiveData(roles) }

    private val roleListLiveData = MutableLiveData<List<RoleMenuItem>>()

    private fun stored(): RoleMessages =
        PrefsStore.getObject(KEY_ROLE_MESSAGES, RoleMessages(), RoleMessages::class.java)

    private fun store(messages: RoleMessages) {
        PrefsStore.put(KEY_ROLE_MESSAGES, messages)
        roleListLiveData.value = menuItems(messages)
    }

    /** The roles with a last message first, latest first; the others keep the file's order. */
    private fun menuItems(stored: RoleMessages): List<RoleMenuItem> = roles.map { role ->
        val message = stored.messages[role.roleId]
        RoleMenuItem(
            role,
            message?.text ?: role.prologue.text,
            message?.count ?: if (stored.opened.contains(role.roleId)) 0 else 1
        )
    }.sortedByDescending { stored.messages[it.roleItem?.roleId]?.time ?: 0L }

    fun roles(): LiveData<List<RoleItem>> = roleLiveData

    fun roleList(): LiveData<List<RoleMenuItem>> {
        roleListLiveData.value = menuItems(stored())
        return roleListLiveData
    }

    fun findRole(roleId: String): RoleItem? = roles.firstOrNull { it.roleId == roleId }

    fun saveMessage(roleId: String, text: String, time: Long, count: Int, status: String = "success") {
        val stored = stored()
        stored.messages[roleId] = RoleMessage(text, time, count, status)
        store(stored)
    }

    /** The role was opened: its messages count as read. */
    fun recordOpen(roleId: String) {
        val stored = stored()
        stored.opened.add(roleId)
        stored.messages[roleId]?.let { stored.messages[roleId] = it.copy(count = 0) }
        store(stored)
    }
}
