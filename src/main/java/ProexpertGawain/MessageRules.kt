package ProexpertGawain

import com.lorrovia.ai.vpn.chat.data.entity.ChatMessageInfo

/**
 * What the conversation view model asks of a chat row.
 */
object MessageRules {

    /** The divider shown where a new conversation starts. */
    fun isNewConversationType(message: ChatMessageInfo): Boolean = message.type == "new_conversation"

    /** Not stored: a row only shown on screen (id 0). */
    fun isTransient(message: ChatMessageInfo): Boolean = message.id <= 0L

    /** A row standing in for a reply: the wait bubble or the retry row. */
    fun isPlaceholder(message: ChatMessageInfo): Boolean =
        message.type == "wait" || message.type == "retry_response"

    /** The question the rows after it answer: where a failed or repeated exchange starts. */
    fun isQuestion(message: ChatMessageInfo): Boolean = message.type == "user"
}

/** A finished reply: its question can name the conversation. */
fun ChatMessageInfo.isTitleCandidate(): Boolean = type == "server" && status == "success"

/** How long a locked photo or video can still be opened after it was first shown. */
private const val MEDIA_EXPIRY_MILLIS = 24 * 60 * 60 * 1000L

/** A photo or video row first shown (timestamp) longer ago than the expiry time. */
fun isPhotoExpired(message: ChatMessageInfo): Boolean =
    message.timestamp > 0L && System.currentTimeMillis() - message.timestamp >= MEDIA_EXPIRY_MILLIS
