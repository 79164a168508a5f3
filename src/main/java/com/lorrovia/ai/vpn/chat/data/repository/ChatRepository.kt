package com.lorrovia.ai.vpn.chat.data.repository

import com.lorrovia.ai.vpn.chat.data.dao.ChatConversationDao
import com.lorrovia.ai.vpn.chat.data.entity.ChatConversation
import com.lorrovia.ai.vpn.chat.data.entity.ChatGroup
import com.lorrovia.ai.vpn.chat.data.entity.ChatMessageInfo
import com.lorrovia.ai.vpn.chat.data.ChatDataBase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The chat history. The DAO calls block, so each runs on the IO dispatcher.
 */
class ChatRepository(
    remoteDataSource: RemoteDataSource,
    private val chatConversationDao: ChatConversationDao
) {

    suspend fun saveConversation(name: String, roleId: String, conversationId: String) = withContext(Dispatchers.IO) {
        // Any exception from the insert is caught and dropped, so callers get no signal whether a
        // row was written.
        runCatching {
            chatConversationDao.insertConversation(ChatConversation(conversationId = conversationId, conversationName = name, roleId = roleId))
        }
    }

    /**
     * The role's conversations, oldest first, each with its messages in the order they were saved.
     */
    suspend fun getMessageGroups(roleId: String): List<ChatGroup> = withContext(Dispatchers.IO) {
        chatConversationDao.getConversations(roleId).map {
            ChatGroup(it.conversationId, chatConversationDao.getMessages(it.conversationId))
        }
    }

    /**
     * Names the conversation after its first question; a conversation that has a name keeps it.
     */
    suspend fun updateConversationTitle(conversationId: String, title: String): Int = withContext(Dispatchers.IO) {
        // Titles longer than 30 characters keep only their first 30, so a 45-character title is
        // stored as 30.
        val shortTitle = if (title.length > 30) title.take(30) else title
        chatConversationDao.updateConversationName(conversationId, shortTitle, System.currentTimeMillis())
    }

    suspend fun insertMessage(message: ChatMessageInfo): Long = withContext(Dispatchers.IO) {
        chatConversationDao.insertMessage(message)
    }

    suspend fun deleteMessage(id: Long): Int = withContext(Dispatchers.IO) {
        chatConversationDao.deleteMessage(id)
    }

    /**
     * A message about to be sent again leaves the history; the new send stores it anew.
     */
    suspend fun resendMessage(id: Long): Int = deleteMessage(id)

    suspend fun updateStatus(id: Long, status: String): Int = withContext(Dispatchers.IO) {
        chatConversationDao.updateStatus(id, status)
    }

    suspend fun updateTimestamp(id: Long, time: Long): Int = withContext(Dispatchers.IO) {
        chatConversationDao.updateTimestamp(id, time)
    }

    /**
     * Deletes the role's messages, then its conversations (the messages are found through them).
     */
    suspend fun clearHistory(roleId: String) = withContext(Dispatchers.IO) {
        chatConversationDao.deleteMessagesOfRole(roleId)
        chatConversationDao.deleteConversationsOfRole(roleId)
    }

    companion object {
        @Volatile private var instance: ChatRepository? = null

        fun getInstance(
            remoteDataSource: RemoteDataSource = RemoteDataSource.getInstance(),
            chatConversationDao: ChatConversationDao = ChatDataBase.instance.chatDao()
        ): ChatRepository =
            instance ?: synchronized(this) {
                // Arguments take effect only on the first call; later calls return the existing
                // instance and ignore them.
                instance ?: ChatRepository(remoteDataSource, chatConversationDao).also {
                    instance = it
                }
            }
    }
}
