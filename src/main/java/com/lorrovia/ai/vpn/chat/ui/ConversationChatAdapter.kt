/*
 * Renders a chat transcript held in a caller-owned mutable list of ChatMessage as RecyclerView
 * rows. getItemViewType turns each message's type string into a view type from 1 to 7,
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder fills it in. Binding
 * covers markdown-styled text, resend buttons that depend on status, and Glide image loads for
 * photo and video rows. Taps are passed to the public lambda properties, which the owner replaces.
 * retryAt edits the shared list in place and needs the main looper, because it briefly swaps a row
 * to the wait layout and then swaps it back.
 */
package com.lorrovia.ai.vpn.chat.ui

import CysaRex.ItemConversationServerMessageBinding as ServerMessageBinding
import CysaRex.ItemChatServerPhotoBinding as PhotoBinding
import CysaRex.ItemConversationUserMessageBinding as UserMessageBinding
import CysaRex.ItemChatNewConversationBinding as TipBinding
import CysaRex.ItemChatRetryResponseBinding as RetryBinding
import CysaRex.ItemChatServerVideoBinding as VideoBinding
import CysaRex.ItemChatWaitBinding as WaitBinding

import com.lorrovia.ai.vpn.chat.data.entity.ChatMessageInfo as ChatMessage

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.lorrovia.ai.vpn.common.utils.setCornerRadius
import com.atomvpn.android.R
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition

import java.util.regex.Pattern

/**
 * 聊天记录：1. 服务端  2.用户输入 提示 photo
 *
 */
class ConversationChatAdapter(private val data: MutableList<ChatMessage>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Put into the new-conversation tip only when a tip row is bound; assigning it does not notify
     * the adapter, so only rows bound later see the new value.
     */
    var roleName = ""

    /**
     * Called from a server or preset row's resend button, which is shown only when that message's
     * status is "fail".
     */
    var resendListener = { it: ChatMessage ->
    }

    /**
     * Called by the retry button on a "retry_response" row.
     */
    var retryResponseListener = { it: ChatMessage ->
    }

    /**
     * Called on a long press of the text in both user and server bubbles; the long-click handler
     * returns true so the press is consumed.
     */
    var copyMessageListener = { it: ChatMessage ->
    }
    /**
     * Called on a photo tap unless the bound message's status is "expire".
     */
    var photoClickListener = { it: ChatMessage ->
    }
    /**
     * Called from the photo row's unblur button, which is visible whenever status is not
     * "success".
     */
    var unblurListener = { it: ChatMessage ->
    }
    /**
     * Called on a video preview tap unless the bound message's status is "expire".
     */
    var videoClickListener = { it: ChatMessage ->
    }

    var photoCountEndListener: (() -> Unit) = {}

    var videoCountEndListener: (() -> Unit) = {}

    /**
     * Called by the resend button on a user bubble (view type 1), shown only for status "fail".
     */
    var userResendListener = { it: ChatMessage ->
    }

    /**
     * Holds the user-message layout for view type 1 and for the onCreateViewHolder fallback.
     */
    class ServerHolder(val binding: UserMessageBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            val params = binding.tvServerMessage.layoutParams as ConstraintLayout.LayoutParams
            // Caps the bubble at 70% of screen width once per holder, so recycled holders keep it;
            // on a 1080 px wide screen the cap is 756 px.
            params.matchConstraintMaxWidth = (ScreenUtils.getScreenWidth() * 0.7f).toInt()
        }
    }

    /**
     * Holds the layout for "server" and "preset" messages, with the same 70% width cap as the user
     * bubble.
     */
    class MessageHolder(val binding: ServerMessageBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            val params = binding.tvMessage.layoutParams as ConstraintLayout.LayoutParams
            params.matchConstraintMaxWidth = (ScreenUtils.getScreenWidth() * 0.7f).toInt()
        }
    }

    /**
     * Keeps no binding because onBindViewHolder has nothing to fill for wait rows; they fall into
     * its empty else branch.
     */
    class WaitHolder(binding: WaitBinding) : RecyclerView.ViewHolder(binding.root)
    class TipHolder(val binding: TipBinding) : RecyclerView.ViewHolder(binding.root)
    class PhotoHolder(val binding: PhotoBinding) : RecyclerView.ViewHolder(binding.root)
    /**
     * Holds the retry-response layout (view type 6) with its like, dislike and retry buttons.
     */
    class UserHolder(val binding: RetryBinding) : RecyclerView.ViewHolder(binding.root)
    class VideoHolder(val binding: VideoBinding) : RecyclerView.ViewHolder(binding.root)


    // Markdown相关Pattern
    private var boldPattern: Pattern =
        Pattern.compile("([\\*_]{2})(.*?)\\1", Pattern.MULTILINE) // 加粗
    /**
     * Matches one * or _ around a run that contains neither character, closed by the same marker
     * via \1. The lookbehind stops a match from starting just after another marker, so "*hi*"
     * matches while "**hi**" yields no italic match.
     */
    private var italicPattern: Pattern = Pattern.compile(
        "(?<![\\*_])(\\*|_)([^\\*_]+?)\\1",
        Pattern.MULTILINE
    ) // 斜体


    // 解析并应用Markdown格式到TextView
    private fun applyMarkdown(text: String, tvMsg: TextView, italicColor: Int) {
        /**
         * Both patterns scan the original text, and spans cover the whole match including the
         * markers, which stay in the text. For "a **b** c" the bold span covers indices 2..7,
         * "**b**". A run can carry both bold and italic spans.
         */
        try {
            val spannable = SpannableStringBuilder(text)

            // 处理加粗
            val boldMatcher = boldPattern.matcher(text)
            while (boldMatcher.find()) {
                val start = boldMatcher.start()
                val end = boldMatcher.end()
                spannable.setSpan(
                    StyleSpan(Typeface.BOLD),
                    start, end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            // 处理斜体
            val italicMatcher = italicPattern.matcher(text)
            while (italicMatcher.find()) {
                val start = italicMatcher.start()
                val end = italicMatcher.end()
                spannable.setSpan(
                    StyleSpan(Typeface.ITALIC),
                    start, end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // Italic runs are also recoloured with the colour the caller passes; both call
                // sites pass the same translucent white.
                spannable.setSpan(
                    ForegroundColorSpan(italicColor),
                    start, end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            // Replaces whatever text the view held, including the plain text MessageHolder sets
            // just before calling this.
            tvMsg.text = spannable
        } catch (e: Throwable) {
            // Any failure while matching or spanning falls back to the unstyled text, so the row
            // still shows the message.
            tvMsg.text = text
        }
    }

    /**
     * 刷新执行重试的卡片
     */
    fun retryAt(position: Int) {
        // Also rejects -1, which bindingAdapterPosition returns when the holder is no longer bound
        // to a position.
        if (position < 0 || position >= data.size) return

        // Kept so the delayed step can restore the row to its own layout.
        val originalType = data[position].type
        // 1. 先将位置标记为wait状态，通知UI更新
        data[position] = data[position].copy(type = "wait")
        notifyItemChanged(position)

        // 2. 短暂延迟后恢复原类型，确保触发稳定的notifyItemChanged回调
        Handler(Looper.getMainLooper()).postDelayed({
            // Only the upper bound is checked, because position was already known to be
            // non-negative.
            if (position < data.size) { // 防止列表被修改导致索引越界
                data[position] = data[position].copy(type = originalType)
                notifyItemChanged(position)
            }
        }, 50) // 延迟50ms
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every listener is set again on each bind because holders are recycled; each lambda
        // captures this bind's msg, not the list entry.
        val msg = data[position]
        when (holder) {
            is ServerHolder -> {
                // Text rows read the first message part, so messages must not be empty here.
                val message = msg.messages[0].content
                applyMarkdown(message, holder.binding.tvServerMessage, Color.parseColor("#99FFFFFF"))
                // Visibility is set in both directions because a recycled holder may still show
                // the button from an earlier failed message.
                holder.binding.resendButton.visibility = if (msg.status == "fail") {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                holder.binding.tvServerMessage.setOnLongClickListener {
                    copyMessageListener(msg)
                    return@setOnLongClickListener true
                }
                // 用户重新触发的对话使用重新发起
                holder.binding.resendButton.setOnClickListener {
                    userResendListener(msg)
                }
            }

            is MessageHolder -> {
                val message = msg.messages[0].content
                // Plain text is shown first; only the "success" branch replaces it with markdown,
                // so failed and other statuses stay unstyled.
                holder.binding.tvMessage.text = message
                when (msg.status) {
                    "fail" -> {
                        // Failed replies are drawn in red; the other branches reset the colour to
                        // white because the holder may have been used for a failure before.
                        holder.binding.tvMessage.setTextColor(Color.parseColor("#C63150"))
                        holder.binding.resendButton.visibility = View.VISIBLE
                        holder.binding.resendButton.setOnClickListener {
                            resendListener(msg)
                        }
                    }

                    "success" -> {
                        holder.binding.tvMessage.setTextColor(Color.parseColor("#FFFFFF"))
                        holder.binding.resendButton.visibility = View.GONE

                        // Same value as the outer message; it is read again only for the markdown
                        // call.
                        val message = msg.messages[0].content
                        applyMarkdown(
                            message,
                            holder.binding.tvMessage,
                            Color.parseColor("#99FFFFFF")
                        )
                    }

                    else -> {
                        holder.binding.tvMessage.setTextColor(Color.parseColor("#FFFFFF"))
                        holder.binding.resendButton.visibility = View.GONE
                    }
                }
                holder.binding.tvMessage.setOnLongClickListener {
                    copyMessageListener(msg)
                    return@setOnLongClickListener true
                }
            }

            is PhotoHolder -> {
                // 1. 获取图片URL
                val imageUrl = msg.messages.last().content
                // Photo and video rows take the last message part as the URL, while text rows read
                // the first.
                val binding = holder.binding

                // 2. 初始设置：隐藏重试按钮，根据状态显示加载中指示器
                binding.reloadButton.visibility = View.GONE
                // The ad flag and unblur button show for every status other than "success",
                // including "expire".
                if (msg.status == "success") {
                    binding.ivAdFlag.visibility = View.GONE
                    binding.unblurButton.visibility = View.GONE
                } else {
                    // 显示加载中指示器
                    binding.ivAdFlag.visibility = View.VISIBLE
                    binding.unblurButton.visibility = View.VISIBLE
                }

                // 3. 加载图片
                Glide.with(binding.ivPhoto)
                    .asBitmap()
                    .load(imageUrl)
                    .apply(
                        RequestOptions()
                            .transforms(
                                CenterCrop(),
                                RoundedCorners(ConvertUtils.dp2px(8f))  // 圆角
                            )
                    )
                    .listener(object : RequestListener<Bitmap> {
                        // Returning true stops Glide from calling the target's onLoadFailed, so
                        // this listener alone sets the reload button and the failure image.
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Bitmap>,
                            isFirstResource: Boolean
                        ): Boolean {
                            // 加载失败：显示重试按钮和失败占位图
                            binding.reloadButton.visibility = View.VISIBLE
                            binding.ivPhoto.setImageResource(R.mipmap.ai_ic_load_fail)
                            return true // 事件已处理
                        }

                        override fun onResourceReady(
                            resource: Bitmap,
                            model: Any,
                            target: Target<Bitmap>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            // 资源拉取成功：隐藏重试按钮
                            binding.reloadButton.visibility = View.GONE
                            // Returning false lets the target below receive the bitmap.
                            return false // 交给Target处理
                        }
                    })
                    // The target is tied to ivPhoto, so binding the row again cancels the earlier load.
                    .into(object : CustomViewTarget<View, Bitmap>(binding.ivPhoto) {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            // 设置Bitmap到ImageView
                            binding.ivPhoto.setImageBitmap(resource)
                        }

                        // Called when the request is cleared, for example when the view starts a
                        // new load after rebinding; the placeholder, possibly null, replaces the
                        // old bitmap.
                        override fun onResourceCleared(placeholder: Drawable?) {
                            binding.ivPhoto.setImageDrawable(placeholder)
                        }

                        // Left empty because the request listener above already handled the
                        // failure and returned true.
                        override fun onLoadFailed(errorDrawable: Drawable?) {}
                    })

                // 4. 点击事件：过期状态不响应
                binding.ivPhoto.setOnClickListener {
                    // Checks the status of the message captured at bind time, so a status change
                    // in the list takes effect only after a rebind.
                    if (msg.status != "expire") {
                        photoClickListener(msg)
                    }
                }
                binding.unblurButton.setOnClickListener {
                    unblurListener(msg)
                }
                binding.reloadButton.setOnClickListener {
                    // The row's position now, not at bind time: rows above may have changed since.
                    retryAt(holder.bindingAdapterPosition)
                }
            }

            is VideoHolder -> {
                // Rounds the view itself; the RoundedCorners transform below also rounds the
                // bitmap it receives.
                holder.binding.ivPhoto.setCornerRadius(ConvertUtils.dp2px(8f))


                val imageUrl = msg.messages.last().content
                // Loads a still image in place of the video by rewriting every ".mp4" in the URL,
                // so "clip.mp4" becomes "clip_preview.jpg". A URL without ".mp4" is loaded
                // unchanged.
                val videoUrl = imageUrl.replace(".mp4", "_preview.jpg")
                val binding = holder.binding
                // 设置重试按钮初始状态为不可见
                binding.reloadButton.visibility = View.GONE
                Glide.with(binding.ivPhoto)
                    .asBitmap()
                    .load(videoUrl)
                    // 添加圆角效果（8dp）
                    .apply(
                        RequestOptions()
                            .transforms(
                                // 先居中裁剪
                                CenterCrop(),
                                // 应用圆角效果，这里的8dp是圆角半径
                                RoundedCorners(ConvertUtils.dp2px(8f))
                            )
                    )
                    .listener(object : RequestListener<Bitmap> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Bitmap>,
                            isFirstResource: Boolean
                        ): Boolean {
                            // 加载失败时显示重试按钮
                            binding.reloadButton.visibility = View.VISIBLE
                            // 显示失败占位图
                            binding.ivPhoto.setImageResource(R.mipmap.ai_ic_load_fail)
                            // As in the photo row, returning true keeps the target's empty
                            // onLoadFailed from running.
                            return true
                        }

                        override fun onResourceReady(
                            resource: Bitmap,
                            model: Any,
                            target: Target<Bitmap>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            // 加载成功时隐藏重试按钮
                            binding.reloadButton.visibility = View.GONE

                            // False lets the target below put the bitmap into ivPhoto.
                            return false
                        }
                    })
                    .into(object : CustomViewTarget<View, Bitmap>(binding.ivPhoto) {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            binding.ivPhoto.setImageBitmap(resource)
                        }

                        // Clears the old preview when this view's request is cleared, so a
                        // recycled row does not show another message's image.
                        override fun onResourceCleared(placeholder: Drawable?) {
                            binding.ivPhoto.setImageDrawable(placeholder)
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {}
                    })

                // 点击图片的逻辑
                binding.ivPhoto.setOnClickListener {
                    if (msg.status != "expire") { // 只有非过期状态才允许点击
                        videoClickListener(msg)
                    }
                }

                binding.reloadButton.setOnClickListener {
                    // Reads the row's current position at tap time; retryAt then rebinds the row,
                    // which loads the preview again.
                    retryAt(holder.bindingAdapterPosition)
                }
            }

            is UserHolder -> {
                // Liking only tints the button; nothing is written to the message or sent to a
                // listener.
                holder.binding.zanButton.setOnClickListener {
                    holder.binding.zanButton.imageTintList = ColorStateList.valueOf(
                        android.graphics.Color.parseColor("#6659FE")
                    )
                }
                // Disliking is handled the same way, changing only the tint of this button.
                holder.binding.caiButton.setOnClickListener {
                    holder.binding.caiButton.imageTintList = ColorStateList.valueOf(
                        android.graphics.Color.parseColor("#6659FE")
                    )
                }

                // Hands the whole message to the owner, which decides how to request a new
                // response.
                holder.binding.retryButton.setOnClickListener {
                    retryResponseListener(msg)
                }
            }

            is TipHolder -> {
                val context = holder.binding.tvNewConversationTip.context
                // Replaces every "{role}" in the string resource with the roleName in effect at
                // bind time.
                holder.binding.tvNewConversationTip.text =
                    context.getString(R.string.new_conversation_tip).replace("{role}", roleName)
            }

            else -> {}
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The numbers must match those returned by getItemViewType; 1 and the else branch both
        // build the user-message holder.
        return when (viewType) {
            1 -> {
                ServerHolder(
                    UserMessageBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }

            2 -> {
                MessageHolder(
                    ServerMessageBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }

            3 -> {
                WaitHolder(WaitBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }

            4 -> {
                TipHolder(TipBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }

            5 -> {
                PhotoHolder(
                    PhotoBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }

            6 -> {
                UserHolder(RetryBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }

            7 -> {
                VideoHolder(VideoBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }

            else -> ServerHolder(
                UserMessageBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }


    /**
     * Reads the shared list directly, so anyone who changes the list must notify the adapter
     * before the next layout.
     */
    override fun getItemCount(): Int {
        return data.size
    }

    override fun getItemViewType(position: Int): Int {
        // "preset" and "server" share view type 2, and any type string not listed is shown as a
        // user bubble (1), matching the fallback in onCreateViewHolder.
        return when (data[position].type) {
            "user" -> 1
            "preset", "server" -> 2
            "retry_response" -> 6
            "wait" -> 3
            "photo" -> 5
            "new_conversation" -> 4
            "video" -> 7
            else -> 1
        }
    }
}
