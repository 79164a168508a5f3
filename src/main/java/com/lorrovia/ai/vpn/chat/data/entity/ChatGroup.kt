package com.lorrovia.ai.vpn.chat.data.entity

/**
 * The stored messages of one conversation, id being its conversation id.
 */
data class ChatGroup(
    val id: String,
    val messages: List<ChatMessageInfo>,
)
