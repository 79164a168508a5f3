/*
 * Keeps the chat state for one role: an in-memory list of message rows, the current conversation
 * and LiveData flags that tell the screen the list changed. loadHistory fills the list from
 * storage. When there is nothing to resume, it starts a fresh conversation, or one that opens with
 * the role's prologue. sendMessage appends a user row and a "wait" row, then an IO coroutine
 * registers a MessageHelper listener for the role and sends the request; each listener callback
 * switches to Main before it edits the list. setRole must run before most other calls, since they
 * read roleInfo.
 */
package com.lorrovia.ai.vpn.chat.viewmodel

import ProexpertGawain.MessageRules

import SynoNor.ChatParams

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.lorrovia.ai.vpn.chat.data.ChatTimesManager
import com.lorrovia.ai.vpn.chat.data.entity.ChatConversation
import com.lorrovia.ai.vpn.chat.data.entity.ChatMessageInfo
import com.lorrovia.ai.vpn.chat.data.repository.ChatRepository
import com.lorrovia.ai.vpn.chat.data.response.ChatItem
import com.lorrovia.ai.vpn.chat.data.response.RoleItem
import com.lorrovia.ai.vpn.chat.helper.MessageHelper

import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ConversationViewModel : ViewModel() {

    private val tag = ConversationViewModel::class.java.simpleName

    /**
     * Reading this, or role, before setRole throws UninitializedPropertyAccessException;
     * hasRoleInfo is the check for that.
     */
    lateinit var roleInfo: RoleItem
    val role: RoleItem get() = roleInfo

    fun setRole(role: RoleItem) {
        roleInfo = role
    }

    /**
     * Null until createConversation or continueConversation sets it; while null, sendMessage drops
     * the text without adding rows or consuming a chat time.
     */
    private var conversation: ChatConversation? = null

    /**
     * Rows show in list order; most code reads or removes the last row, whose type ("wait",
     * "server", "retry_response", "new_conversation", "preset") decides what happens next.
     */
    val messages = mutableListOf<ChatMessageInfo>()

    /**
     * Set to true after each change to messages; setValue notifies observers every time, even when
     * the value is already true, and must be called on the main thread.
     */
    val loading = MutableLiveData<Boolean>()
    val resendable = MutableLiveData<Boolean>()

    /** Set while a reply streams in, each time its text grows. */
    val streamUpdated = MutableLiveData<Boolean>()

    /**
     * The same LiveData object as loading, so observers of either get the same events.
     */
    val messagesChanged: LiveData<Boolean> get() = loading

    /**
     * True from the moment a question goes out or a pending one is resumed; back to false when a
     * message arrives or the reply fails.
     */
    var isWaiting = false

    val isGenerating get() = isWaiting

    fun hasRoleInfo() = ::roleInfo.isInitialized

    fun needsSave() = hasRoleInfo()

    /**
     * The first-screen load runs on Main; if the list already has rows or nothing was loaded, the
     * call ends without any change.
     */
    fun loadHistory(roleId: String) {
        viewModelScope.launch(Dispatchers.Main) {
            // This local name shadows the property, which is why the property is reached through
            // this@ConversationViewModel below.
            val messages = loadFirstScreen(roleId)

            if (this@ConversationViewModel.messages.isNotEmpty() || messages.isEmpty()) {
                return@launch
            }

            // Only the first loaded row decides: a new-conversation marker starts a fresh
            // conversation, a transient first row leaves the loaded rows out and makes a new
            // conversation with the prologue, and anything else is shown as loaded.
            val first = messages.first()
            when {
                MessageRules.isNewConversationType(first) -> {
                    startNewConversation()
                }

                MessageRules.isTransient(first) -> {
                    createConversationWithPrologue()
                }

                else -> {
                    // A question still pending for this role is shown after the history, and one
                    // notification covers both.
                    this@ConversationViewModel.messages.addAll(messages)
                    resumePendingMessage()
                    loading.value = true
                }
            }
        }
    }

    /**
     * Only the stored message is handled here; the in-memory list and loading are left as they
     * are.
     */
    fun deleteMessage(message: ChatMessageInfo) {
        viewModelScope.launch {
            deleteMessageById(message)
        }
    }

    /**
     * The deletion call returns before the new conversation with its prologue is started, so the
     * prologue rows are saved only after it.
     */
    fun clearHistory(roleId: String) {
        viewModelScope.launch {
            deleteAllMessages(roleId)
            createConversationWithPrologue()
        }
    }

    fun resetChat() {
        // A list ending in a "new_conversation" or "preset" row already starts a fresh
        // conversation, so repeated resets don't stack markers; an empty list counts as ready.
        if (!isReady()) return

        val last = messages.lastOrNull()
        // The retry row offered under a finished reply is dropped so it doesn't sit above the new
        // marker.
        if (last?.type == "retry_response") {
            messages.removeLast()
        }

        startNewConversation()
    }

    // ======================== Send ========================

    fun sendMessage(message: String, always: Boolean?) {
        val conv = conversation ?: return

        val lastMessage = messages.lastOrNull()
        // A placeholder at the tail is removed before the user's row is added, so it never sits
        // between older rows and the new exchange.
        if (lastMessage != null && MessageRules.isPlaceholder(lastMessage)) {
            messages.remove(lastMessage)
        }

        val userMessage = ChatMessageInfo(
            conversationId = conv.conversationId,
            messages = arrayListOf(ChatItem("text", message)),
            status = "empty",
            type = "user",
        )
        messages.add(userMessage)

        // The "wait" row stands in for the reply and keeps the question, which handleReceivedError
        // copies into a failed row if the reply fails.
        val waitingMsg = ChatMessageInfo(
            conversationId = conv.conversationId,
            messages = ArrayList(),
            type = "wait",
            question = message,
        )
        messages.add(waitingMsg)

        // This sets LiveData from the caller's thread, so sendMessage has to be called on the main
        // thread.
        loading.value = true
        // A sent message counts against the day's chat times.
        ChatTimesManager.consumeTime()
        sendMessageToServer(message, conv, always)
    }

    private fun sendMessageToServer(text: String, conv: ChatConversation, always: Boolean?) {
        // Runs on IO; both buildRequest and the send read roleInfo, so the role must be set by
        // now.
        viewModelScope.launch(Dispatchers.IO) {
            isWaiting = true
            val request = buildRequest(text, conv.conversationId, always)
            // The listener is registered first, so no event of the reply can come before it.
            handleMessage(text)
            MessageHelper.sendMessage(roleInfo.roleId, text, conv.conversationId, request)
        }
    }

    /**
     * replyAgain takes always as given, null included.
     */
    private fun buildRequest(text: String, conversationId: String, always: Boolean?): ChatParams {
        return ChatParams(
            content = text,
            conversationId = conversationId,
            roleId = roleInfo.roleId,
            replyAgain = always,
        )
    }

    // ======================== Resend ========================

    fun clearPending() {
        // Rows are removed synchronously before the notification, so the screen sees the shortened
        // list at once; the ids go last row first.
        val toRemove = takeLastExchangeIds()
        loading.value = true
        // resendMessages gets the ids of the removed rows and runs on Main after this method
        // returns.
        viewModelScope.launch(Dispatchers.Main) {
            resendMessages(toRemove)
        }
    }

    // Removes trailing messages up to and including the last question and returns their ids.
    private fun takeLastExchangeIds(): List<Long> {
        val ids = mutableListOf<Long>()
        // If no question is found, the loop empties the whole list and returns every id.
        var current = messages.lastOrNull()
        // Pops every trailing message that is not a question, then the question before them. For example,
        // a tail of X (question), Y, Z returns [Z.id, Y.id, X.id] and leaves the list ending just
        // before X. An empty list returns an empty list.
        while (current != null && !MessageRules.isQuestion(current)) {
            ids.add(current.id)
            messages.removeLast()
            current = messages.lastOrNull()
        }
        if (current != null && MessageRules.isQuestion(current)) {
            ids.add(current.id)
            messages.removeLast()
        }
        return ids
    }

    // ======================== Conversation lifecycle ========================

    private fun startNewConversation() {
        // The marker row is added only after the conversation is saved and set, because
        // createConversation runs the callback at the end of its coroutine; the row's
        // conversationId stays empty.
        createConversation {
            val newConvMsg = ChatMessageInfo(
                conversationId = "",
                messages = ArrayList(),
                type = "new_conversation",
            )
            messages.add(newConvMsg)
            loading.value = true
        }
    }

    /**
     * The prologue text is always saved as a "preset" row; a "photo" row follows only when the
     * prologue has a preview.
     */
    private fun createConversationWithPrologue() {
        createConversation { conv ->
            val prologueMsg =
                ChatMessageInfo(
                    conversationId = conv.conversationId,
                    messages = arrayListOf(ChatItem("text", roleInfo.prologue.text)),
                    status = "success",
                    type = "preset",
                )
            saveMessage(prologueMsg)

            var previewMsg: ChatMessageInfo? = null
            if (roleInfo.prologue.preview.isNotEmpty()) {
                val msg =
                    ChatMessageInfo(
                        conversationId = conv.conversationId,
                        messages = arrayListOf(ChatItem("img", roleInfo.prologue.preview)),
                        type = "photo",
                    )
                // Unlike the prologue row, this row gets its timestamp and "empty" status set
                // after construction.
                msg.timestamp = System.currentTimeMillis()
                msg.status = "empty"
                previewMsg = msg
                saveMessage(msg)
            }

            // persistPrologue receives null as the preview when the prologue has none.
            viewModelScope.launch(Dispatchers.Main) {
                persistPrologue(prologueMsg, previewMsg)
            }
        }
    }

    /**
     * The id is generated, saved with an empty name and stored in conversation before callback
     * runs, so the callback and any later sendMessage use the new conversation.
     */
    private fun createConversation(callback: (ChatConversation) -> Unit) {
        viewModelScope.launch(Dispatchers.Main) {
            val conversationId = generateConversationId()
            ChatRepository.getInstance().saveConversation("", roleInfo.roleId, conversationId)
            val conv = ChatConversation(conversationId = conversationId, conversationName = "", roleId = roleInfo.roleId)
            conversation = conv
            callback(conv)
        }
    }

    /**
     * A random UUID with its four hyphens removed, 32 hex characters; for example
     * "123e4567-e89b-12d3-a456-426614174000" becomes "123e4567e89b12d3a456426614174000".
     */
    fun generateConversationId(): String = UUID.randomUUID().toString().replace("-", "")

    private fun isReady(): Boolean {
        val last = messages.lastOrNull() ?: return true
        return last.type != "new_conversation" &&
            last.type != "preset"
    }

    /**
     * The empty-text row keeps the question, so the finished exchange can be asked again;
     * resetChat removes it from the tail.
     */
    private fun addRetryMessage(conversationId: String, question: String) {
        val retryMsg =
            ChatMessageInfo(
                conversationId = conversationId,
                messages = arrayListOf(ChatItem("text", "")),
                type = "retry_response",
                question = question,
            )
        messages.add(retryMsg)
        loading.value = true
    }

    private fun resumePendingMessage() {
        // Both checks must pass, a pending input for the role and a non-null text, or nothing
        // changes.
        if (!MessageHelper.hasPendingInput(roleInfo.roleId)) return
        val question = MessageHelper.pendingInput(roleInfo.roleId) ?: return
        isWaiting = true

        val msg =
            ChatMessageInfo(
                conversationId = "",
                messages = arrayListOf(ChatItem("text", question)),
                type = "user",
            )
        messages.add(msg)

        val waitMsg =
            ChatMessageInfo(
                conversationId = "",
                messages = ArrayList(),
                type = "wait",
                question = question,
            )
        messages.add(waitMsg)
        loading.value = true

        // Registers a listener again, so later events for this question's reply update these rows.
        handleMessage(question)
    }

    private fun saveMessage(msg: ChatMessageInfo) {
        // Each call starts its own coroutine on Main and returns before the insert runs.
        viewModelScope.launch(Dispatchers.Main) { insertMessage(msg) }
    }

    /**
     * The action gets this view model and so can reach its public and internal members, such as
     * continueConversation, clearInput and generateTitle.
     */
    private suspend fun loadFirstScreen(roleId: String): List<ChatMessageInfo> = InitConversationAction(roleId, this).execute()

    private suspend fun insertMessage(msg: ChatMessageInfo) = InsertMessageAction(msg).execute()

    private suspend fun resendMessages(ids: List<Long>) = ResendFailedMessagesAction(ids).execute()

    /**
     * Each stream chunk is passed to an action that also receives this view model.
     */
    private suspend fun handleStreamReceive(text: String) = OnStreamReceiveAction(this, text).execute()

    /** The stored conversation [conversationId] is the one new messages go to. */
    internal fun continueConversation(conversationId: String) {
        // The rebuilt object carries only the id and the role, with no name.
        conversation = ChatConversation(conversationId = conversationId, roleId = roleInfo.roleId)
    }

    /** Takes the exchange in flight (its question and the rows after it) off the list. */
    internal fun clearInput() {
        // The returned ids are dropped; only the list is shortened, with no LiveData notification.
        takeLastExchangeIds()
    }

    internal fun generateTitle(conversationId: String, firstContent: String) {
        // firstContent is stored as the title of conversationId exactly as given.
        viewModelScope.launch { ChatRepository.getInstance().updateConversationTitle(conversationId, firstContent) }
    }

    // ======================== Message listener ========================

    private fun handleMessageReceived() {
        // Each arrival clears the waiting flag and notifies observers, in a new coroutine on Main.
        viewModelScope.launch(Dispatchers.Main) {
            isWaiting = false
            loading.value = true
        }
    }

    private fun handleReceivedError(question: String, conversationId: String) {
        viewModelScope.launch(Dispatchers.Main) {
            isWaiting = false

            // The tail decides: a partly streamed "server" row is marked "fail", a "wait" row is
            // replaced by a failed "server" row saying the role did not respond and keeping the
            // question, and any other tail only gets the notification.
            if (messages[messages.size - 1].type == "server") {
                messages[messages.size - 1].status = "fail"
            } else if (messages[messages.size - 1].type == "wait") {
                messages.removeLast()
                val msg =
                    ChatMessageInfo(
                        conversationId = conversationId,
                        messages =
                            arrayListOf(
                                ChatItem(
                                    "text",
                                    roleInfo.roleName + " did not respond",
                                ),
                            ),
                        status = "fail",
                        type = "server",
                        question = question,
                    )
                messages.add(msg)
            }

            loading.value = true
        }
    }

    private fun handleMessage(question: String) {
        // runCatching discards any exception thrown while registering, and the caller is not told;
        // the listener is keyed by roleId, and each callback captures question.
        runCatching {
            MessageHelper.registerListener(
                roleInfo.roleId,
                object : MessageHelper.Listener {
                    override fun onStartReceive() {
                        viewModelScope.launch(Dispatchers.Main) { handleStartReceive(question) }
                    }

                    override fun onStreamReceive(streamMessage: String) {
                        viewModelScope.launch(Dispatchers.Main) { handleStreamReceive(streamMessage) }
                    }

                    override fun onReceivedEnd(
                        conversationId: String,
                        messages: List<ChatMessageInfo>
                    ) {
                        // The listener is detached on the callback's thread before the result is
                        // handled on Main.
                        MessageHelper.unregisterListener(roleInfo.roleId)
                        viewModelScope.launch(Dispatchers.Main) {
                            handleReceivedEnd(
                                messages,
                                conversationId,
                                question,
                            )
                            // A finished reply can be generated again.
                            addRetryMessage(conversationId, question)
                        }
                    }

                    override fun onMessageReceived(message: String, conversationId: String) {
                        viewModelScope.launch(Dispatchers.Main) { handleMessageReceived() }
                    }

                    // Photo and stop events are ignored by this listener.
                    override fun onPhotoReceived(photo: List<String>, conversationId: String) {
                    }

                    override fun onStopped(conversationId: String) {
                    }

                    override fun onReceivedError(conversationId: String) {
                        // Detached before the error handling is scheduled on Main, as on the end
                        // path.
                        MessageHelper.unregisterListener(roleInfo.roleId)
                        viewModelScope.launch(Dispatchers.Main) {
                            handleReceivedError(question, conversationId)
                        }
                    }
                },
            )
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Skips when no role was set: reading roleInfo would throw, and no listener could have
        // been registered without it, since registering reads roleInfo.roleId.
        if (!hasRoleInfo()) return
        // Removes this role's listener so its callbacks no longer reach a cleared view model.
        MessageHelper.unregisterListener(roleInfo.roleId)
    }
}
