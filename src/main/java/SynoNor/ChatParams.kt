package SynoNor

import com.google.gson.annotations.SerializedName

/**
 * 聊天请求参数
 */
data class ChatParams(
    /**
     * 消息内容
     */
    @SerializedName("content")
    val content: String? = null,
    /**
     * 会话id
     */
    @SerializedName("conversation_id")
    val conversationId: String,
    /**
     * 对话角色id
     */
    @SerializedName("role_id")
    val roleId: String? = null,

    /**
     * 对话工具id
     */
    @SerializedName("tool_id")
    val toolId: String? = null,

    /**
     * 模型名称
     */
    @SerializedName("model")
    val model: String? = null,

    @SerializedName("reply_again")
    val replyAgain: Boolean? = null

)
