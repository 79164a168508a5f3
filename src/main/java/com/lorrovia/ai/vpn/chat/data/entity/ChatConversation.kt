package com.lorrovia.ai.vpn.chat.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import java.util.Date

/**
 * One conversation with a role (table chat_conversation). Its messages point at it by
 * conversationId, the 32-hex id the view model creates; id is only the row key.
 */
@Entity(tableName = "chat_conversation")
data class ChatConversation(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Long = 0,
    @ColumnInfo(name = "conversation_id")
    var conversationId: String = "",
    @ColumnInfo(name = "conversation_name")
    var conversationName: String = "",
    @ColumnInfo(name = "role_id")
    var roleId: String = "",
    @ColumnInfo(name = "create_time")
    var createTime: Date = Date(),
    @ColumnInfo(name = "update_time")
    var updateTime: Date = Date(),
)
