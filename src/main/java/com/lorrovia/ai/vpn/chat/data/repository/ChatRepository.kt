package com.lorrovia.ai.vpn.chat.data.repository

import dao.ChatConversationDao
import entity.ChatConversation
import entity.ChatMessage
import entity.ConversationSummary
import com.lorrovia.ai.vpn.chat.data.ChatDataBase

class ChatRepository(
    remoteDataSource: RemoteDataSource,
    private val chatConversationDao: ChatConversationDao
) {

    suspend fun getConversations(userId: String): List<ConversationSummary> =
        chatConversationDao.getConversations(userId)

    suspend fun countConversations(userId: String): Int =
        chatConversationDao.countConversations(userId)

    suspend fun createNewConversation(title: String, model: String, userId: String) {
        // Titles longer than 30 characters keep only their first 30, so a 45-character title is
        // stored as 30.
        val shortTitle = if (title.length > 30) title.take(30) else title
        // Any exception from the insert is caught and dropped, so callers get no signal whether a
        // row was written.
        runCatching {
            // An empty model leaves model out, so the ChatConversation default applies.
            if (model.isNotEmpty()) {
                chatConversationDao.insertConversation(ChatConversation(title = shortTitle, model = model, userId = userId))
            } else {
                chatConversationDao.insertConversation(ChatConversation(title = shortTitle , userId = userId))
            }
        }
    }

    suspend fun updateConversationTitle(conversationId: Long, title: String): Int {
        return chatConversationDao.updateConversationTitle(conversationId, title)
    }

    suspend fun insertMessage(message: ChatMessage): Long {
        return chatConversationDao.insertMessage(message)
    }

    suspend fun deleteMessages(fromId: Long, toId: Long): Int {
        return chatConversationDao.deleteMessages(fromId, toId)
    }

    suspend fun countMessages(conversationId: Long): Int {
        return chatConversationDao.countMessages(conversationId)
    }

    companion object {
        @Volatile private var instance: ChatRepository? = null

        fun getInstance(
            remoteDataSource: RemoteDataSource = RemoteDataSource.getInstance(),
            chatConversationDao: ChatConversationDao = ChatDataBase.getInstance().chatConversationDao()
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
