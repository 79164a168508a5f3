/*
 * Room database holding conversations and their messages, reached through one lazily built
 * instance shared across the process.
 */
package com.lorrovia.ai.vpn.chat.data

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import com.lorrovia.ai.vpn.chat.data.dao.ChatConversationDao
import com.lorrovia.ai.vpn.chat.data.entity.ChatConversation
import com.lorrovia.ai.vpn.chat.data.entity.ChatMessageInfo
import com.lorrovia.ai.vpn.common.BaseApplication

@Database(entities = [ChatConversation::class, ChatMessageInfo::class], version = 1, exportSchema = true)
@TypeConverters(ChatConverters::class)
public abstract class ChatDataBase : RoomDatabase() {

    public abstract fun chatDao(): ChatConversationDao

    companion object {

        @Volatile
        private var INSTANCE: ChatDataBase? = null

        /**
         * Double-checked locking: the volatile read skips the lock once the database is built, and
         * the second check inside synchronized stops two threads from each building one.
         */
        val instance: ChatDataBase
            get() = INSTANCE ?: synchronized(this) {
                INSTANCE ?: Room.databaseBuilder(
                    context = BaseApplication.application,
                    klass = ChatDataBase::class.java,
                    name = "mobile_database"
                ).fallbackToDestructiveMigration().build().also {
                    INSTANCE = it
                }
            }
    }
}
