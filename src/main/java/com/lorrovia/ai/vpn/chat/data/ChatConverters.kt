/*
 * Converts values Room cannot store directly: a chat item list to and from a JSON string through
 * Gson, and a Date to and from epoch milliseconds, with null kept as null.
 */
package com.lorrovia.ai.vpn.chat.data

import androidx.room.TypeConverter

import com.lorrovia.ai.vpn.chat.data.response.ChatItem
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken

import java.util.Date

class ChatConverters {
    @TypeConverter
    fun toJson(value: ArrayList<ChatItem>):String = GsonUtils.toJson(value)

    /**
     * The TypeToken keeps the generic element type, so entries come back as ChatItem objects
     * rather than plain maps.
     */
    @TypeConverter
    fun fromJson(value: String): ArrayList<ChatItem> = GsonUtils.fromJson<ArrayList<ChatItem>>(
        value,
        object : TypeToken<ArrayList<ChatItem>>() {}.type
    )

    @TypeConverter
    fun dateToLong(value: Date?): Long? {
        return value?.time
    }

    @TypeConverter
    fun longToDate(value: Long?): Date? {
        return value?.let { Date(value) }
    }
}
