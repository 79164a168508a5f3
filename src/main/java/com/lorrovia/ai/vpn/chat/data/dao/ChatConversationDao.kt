/*
 * Declares the chat history's queries: each insert returns the new row id, each read returns a
 * list sorted by creation time or row id, and each update or delete returns the number of rows it
 * changed. To clear a role, call deleteMessagesOfRole before deleteConversationsOfRole, because
 * the message delete finds its rows through that role's conversations.
 */
package com.lorrovia.ai.vpn.chat.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

import com.lorrovia.ai.vpn.chat.data.entity.ChatConversation
import com.lorrovia.ai.vpn.chat.data.entity.ChatMessageInfo

/**
 * The chat history queries (implemented by hand in ChatConversationDao_Impl). They block, so
 * ChatRepository runs them on the IO dispatcher.
 */
@Dao
interface ChatConversationDao {

    @Insert
    fun insertConversation(conversation: ChatConversation): Long

    @Insert
    fun insertMessage(message: ChatMessageInfo): Long

    /**
     * When two conversations have the same create_time, the row id decides their order.
     */
    @Query("SELECT * FROM chat_conversation WHERE role_id = :roleId ORDER BY create_time, id")
    fun getConversations(roleId: String): List<ChatConversation>

    @Query("SELECT * FROM chat_message_info WHERE conversation_id = :conversationId ORDER BY id")
    fun getMessages(conversationId: String): List<ChatMessageInfo>

    /**
     * Only a conversation that has no name yet is renamed, so any later call changes nothing and
     * returns 0.
     */
    @Query("UPDATE chat_conversation SET conversation_name = :name, update_time = :time WHERE conversation_id = :conversationId AND conversation_name = ''")
    fun updateConversationName(conversationId: String, name: String, time: Long): Int

    @Query("DELETE FROM chat_message_info WHERE id = :id")
    fun deleteMessage(id: Long): Int

    @Query("UPDATE chat_message_info SET state = :status WHERE id = :id")
    fun updateStatus(id: Long, status: String): Int

    @Query("UPDATE chat_message_info SET photo_create_time = :time WHERE id = :id")
    fun updateTimestamp(id: Long, time: Long): Int

    @Query("DELETE FROM chat_message_info WHERE conversation_id IN (SELECT conversation_id FROM chat_conversation WHERE role_id = :roleId)")
    fun deleteMessagesOfRole(roleId: String): Int

    @Query("DELETE FROM chat_conversation WHERE role_id = :roleId")
    fun deleteConversationsOfRole(roleId: String): Int
}
