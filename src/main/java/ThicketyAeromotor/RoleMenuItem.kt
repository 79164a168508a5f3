package ThicketyAeromotor

import com.lorrovia.ai.vpn.chat.data.response.RoleItem

/**
 * A row of the role list: the role, its last message (desc) and its unread count.
 */
data class RoleMenuItem(
    val roleItem: RoleItem?,
    val desc: String,
    val count: Int
)
