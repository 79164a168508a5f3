package com.lorrovia.ai.vpn.chat.helper

import SynoNor.ChatParams

import com.lorrovia.ai.vpn.chat.data.entity.ChatMessageInfo
import com.lorrovia.ai.vpn.chat.data.repository.ChatRepository
import com.lorrovia.ai.vpn.chat.data.response.ChatItem
import com.blankj.utilcode.util.GsonUtils

import java.io.IOException
import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.runBlocking

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * Sends chat messages and reads the streamed replies, one request in flight per role (a new one
 * replaces it). A request outlives the screen that sent it: its question stays the role's pending
 * input until the reply ends, and the question and reply are stored when it ends, with or without
 * a listener. Listeners are called on the request's thread.
 *
 * The reply is a stream of lines `data: {"type":"text","content":"<piece>"}` ended by
 * `data: [DONE]`; a status other than 2xx, a failed connection or a stream that stops before
 * [DONE] is an error, and nothing is stored.
 */
object MessageHelper {

    interface Listener {
        fun onStartReceive()

        /** The reply received so far. */
        fun onStreamReceive(streamMessage: String)

        /** The stored messages of the exchange: the question, then the reply. */
        fun onReceivedEnd(conversationId: String, messages: List<ChatMessageInfo>)

        fun onMessageReceived(message: String, conversationId: String)

        fun onPhotoReceived(photo: List<String>, conversationId: String)

        fun onStopped(conversationId: String)

        fun onReceivedError(conversationId: String)
    }

    private val calls = ConcurrentHashMap<String, Call>()
    private val inputs = ConcurrentHashMap<String, String>()
    private val listeners = ConcurrentHashMap<String, Listener>()

    fun hasPendingInput(roleId: String): Boolean = inputs.containsKey(roleId)

    fun pendingInput(roleId: String): String? = inputs[roleId]

    fun registerListener(roleId: String, listener: Listener) {
        listeners[roleId] = listener
    }

    /** Detaches the role's listener; a request in flight goes on and its reply is still stored. */
    fun unregisterListener(roleId: String) {
        listeners.remove(roleId)
    }

    fun sendMessage(roleId: String, text: String, conversationId: String, request: ChatParams) {
        val call = StreamHttpClient.httpClient().newCall(StreamHttpClient.buildRequest(request))
        inputs[roleId] = text
        calls.put(roleId, call)?.cancel()
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                finish(roleId, call)?.onReceivedError(conversationId)
            }

            override fun onResponse(call: Call, response: Response) {
                val reply = response.use { runCatching { read(roleId, call, it) }.getOrNull() }
                if (reply == null) {
                    finish(roleId, call)?.onReceivedError(conversationId)
                    return
                }
                val messages = listOf(
                    ChatMessageInfo(conversationId = conversationId, messages = arrayListOf(ChatItem("text", text)),
                        status = "success", type = "user"),
                    ChatMessageInfo(conversationId = conversationId, messages = arrayListOf(ChatItem("text", reply)),
                        status = "success", type = "server", question = text),
                )
                runBlocking { messages.forEach { it.id = ChatRepository.getInstance().insertMessage(it) } }
                finish(roleId, call)?.apply {
                    onMessageReceived(reply, conversationId)
                    onReceivedEnd(conversationId, messages)
                }
            }
        })
    }

    /** The whole reply, or null when the reply is not a complete stream. */
    private fun read(roleId: String, call: Call, response: Response): String? {
        if (!response.isSuccessful) return null
        listener(roleId, call)?.onStartReceive()
        val source = response.body?.source() ?: return null
        val reply = StringBuilder()
        while (true) {
            val line = source.readUtf8Line() ?: return null
            if (!line.startsWith("data:")) continue
            val data = line.removePrefix("data:").trim()
            if (data == "[DONE]") return reply.toString()
            val item = GsonUtils.fromJson(data, ChatItem::class.java)
            if (item.type == "text") {
                reply.append(item.content)
                listener(roleId, call)?.onStreamReceive(reply.toString())
            }
        }
    }

    /** The listener, while [call] is the role's current request. */
    private fun listener(roleId: String, call: Call): Listener? =
        if (calls[roleId] === call) listeners[roleId] else null

    /** Ends [call]: only the role's current request clears its state and reaches the listener. */
    private fun finish(roleId: String, call: Call): Listener? {
        if (!calls.remove(roleId, call)) return null
        inputs.remove(roleId)
        return listeners[roleId]
    }
}
