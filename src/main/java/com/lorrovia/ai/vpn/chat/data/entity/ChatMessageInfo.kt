package com.lorrovia.ai.vpn.chat.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

import com.lorrovia.ai.vpn.chat.data.response.ChatItem

import java.util.Date

/**
 * One row of the chat (table chat_message_info): a user question, a reply, the preset prologue, a
 * photo or video, or a row only shown on screen (wait, retry_response, new_conversation), which
 * keeps id 0 because it is never stored.
 * type: user, server, preset, photo, video, wait, retry_response, new_conversation.
 * status: empty, success, fail, generating, expire.
 */
@Entity(
    tableName = "chat_message_info",
    indices = [Index(value = ["conversation_id"])]
)
data class ChatMessageInfo(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Long = 0,
    @ColumnInfo(name = "conversation_id")
    var conversationId: String = "",
    @ColumnInfo(name = "message_items", defaultValue = "")
    var messages: ArrayList<ChatItem> = ArrayList(),
    @ColumnInfo(name = "state")
    var status: String = "",
    @ColumnInfo(name = "from")
    var type: String = "",
    /** The question a reply answers (the text of a user row). */
    @ColumnInfo(name = "answer_of_input")
    var question: String = "",
    @ColumnInfo(name = "recode_create_time")
    var time: Date = Date(),
    @ColumnInfo(name = "recode_update_time")
    var updateTime: Date = Date(),
    /** When a photo or video row was first shown, in epoch milliseconds. */
    @ColumnInfo(name = "photo_create_time")
    var timestamp: Long = 0,
)
