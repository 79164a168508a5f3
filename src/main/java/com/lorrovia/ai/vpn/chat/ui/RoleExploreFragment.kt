/*
 * Shows one role's chat screen. The role id passed to newInstance is used to load the role and its
 * history into ConversationViewModel, and viewModel.messages is shown in a reverse-laid-out list
 * that refreshes whenever messagesChanged or streamUpdated fire. All outgoing text goes through
 * trySendMessage, which checks generation state, the VPN connection state and ChatTimesManager
 * before handing the text to the view model. A global-layout listener detects the soft keyboard,
 * and a text watcher tracks the input; between them they switch the single send button between
 * "send" and "menu" modes through its tag. When the fragment is destroyed, a one-line summary of
 * the last message is saved through UserRoleListManager.
 */
package com.lorrovia.ai.vpn.chat.ui

import ZaltaLio.RewardedAdGate
import ZaltaLio.InterstitialAdGate

import CysaRex.FragmentExploreRolesBinding as RoleExploreBinding

import LorveDor.ChatEvents

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.ChangeBounds
import androidx.transition.ChangeScroll
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet

import com.lorrovia.ai.vpn.chat.data.ChatTimesManager
import com.lorrovia.ai.vpn.chat.data.UserRoleListManager
import com.lorrovia.ai.vpn.chat.data.response.SuggestMessageResponse
import com.lorrovia.ai.vpn.chat.viewmodel.ConversationViewModel
import com.lorrovia.ai.vpn.common.BaseApplication
import com.lorrovia.ai.vpn.dialog.CommonAlertDialogBuilder
import com.lorrovia.ai.vpn.vip.PurchaseActivity
import com.atomvpn.android.R
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.github.shadowsocks.bg.BaseService
import com.github.shadowsocks.preference.MMKVStore

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RoleExploreFragment : Fragment() {

    companion object {
        /**
         * Maps each avatar URL to a background colour, shared by every instance in the process;
         * initChatBackground reads it before starting loadChatBackground on an IO coroutine.
         */
        private val backgroundColors = mutableMapOf<String, Int>()

        /**
         * Returns the shared map itself, so a colour put by one caller is seen by all.
         */
        fun getBackgroundColors(): MutableMap<String, Int> {
            return backgroundColors
        }

        /**
         * The id is stored under "role_id", the same key roleId reads back lazily.
         */
        fun newInstance(roleId: String) = RoleExploreFragment().apply {
            arguments = Bundle().apply {
                putString("role_id", roleId)
            }
        }
    }

    private lateinit var binding: RoleExploreBinding

    /**
     * True while the action menu is 110dp tall; updateSendButton reads it to pick rotation and
     * tint, and the keyboard listener collapses the menu when the keyboard appears.
     */
    private var isMenuExpanded = false

    /**
     * Written only by keyboardListener; while it is true the text watcher leaves the button alone,
     * because the listener has already forced send mode.
     */
    private var isKeyboardShown = false

    private val roleId by lazy {
        arguments?.getString("role_id") ?: ""
    }

    internal val viewModel: ConversationViewModel by viewModels()

    /**
     * The adapter holds viewModel.messages itself, so direct list edits show after notifyDataSetChanged().
     */
    internal val chatAdapter by lazy {
        ConversationChatAdapter(viewModel.messages)
    }

    private val recommendAdapter by lazy { RecommendMessageAdapter() }

    private fun showClearHistoryDialog() {
        val activity = activity ?: return
        CommonAlertDialogBuilder(activity)
            .setTitle(getString(R.string.clear_chat_title))
            .positiveButton(getString(R.string.clear_chat_button)) {
                viewModel.clearHistory(roleId)
                ToastUtils.showShort(getString(R.string.success))
            }.negativeButton(getString(R.string.cancel)) {}.build()
    }

    private val visibleRect = Rect()
    /**
     * Lazy, so it is first built when addKeyboardListener runs, after binding exists.
     */
    private val keyboardListener by lazy {
        val paddingDp16 = ConvertUtils.dp2px(16f)
        val paddingDp10 = ConvertUtils.dp2px(10f)
        var windowHeight = 0

        ViewTreeObserver.OnGlobalLayoutListener {
            binding.root.getWindowVisibleDisplayFrame(visibleRect)
            if (windowHeight <= 0) {
                windowHeight = visibleRect.bottom
            }

            // windowHeight is latched from the first layout pass that reports a positive bottom
            // and is never refreshed, so later rotations or window resizes keep using that first
            // value. The keyboard covers the window from the visible frame's bottom down.
            val height = paddingDp10 + windowHeight - visibleRect.bottom
            // Example: a visible frame from 0 to 1200px inside a 1900px root gives a ratio of
            // about 0.63, below 0.8, so the keyboard counts as shown.
            val heightDiff = (visibleRect.bottom - visibleRect.top).toDouble()
            val ratio = heightDiff / binding.root.height
            // 可见区域小于根布局高度的80%时视为键盘弹出
            if (ratio < 0.8) {
                // Example: a latched height of 2000px, a visible bottom of 1200px and 10dp = 30px
                // give 830px of bottom padding, which keeps the input bar above the keyboard.
                binding.inputLayout.setPadding(0, 0, 0, height)
                isKeyboardShown = true
                if (isMenuExpanded) {
                    // An open menu is closed with animation so it does not stay expanded above the
                    // keyboard.
                    collapseMenu(true)
                }

                // While the keyboard is up the button is in send mode even with an empty field;
                // trySendMessage then finds no text and sends nothing.
                updateSendButton(true)
            } else {
                isKeyboardShown = false
                binding.inputLayout.setPadding(0, 0, 0, paddingDp16)
                // With the keyboard gone, the text length alone decides between send and menu
                // mode.
                updateSendButton(binding.messageInput.length() > 0)
            }
        }
    }

    private fun addKeyboardListener() {
        binding.root.viewTreeObserver?.addOnGlobalLayoutListener(keyboardListener)
    }

    private fun initChatBackground() {
        // A role with no avatar gets no background image and no colour.
        val url = viewModel.role.roleAvatars.getOrNull(0) ?: return
        Glide.with(binding.chatBackground).load(url).into(binding.chatBackground)

        // A cached colour is applied at once; otherwise the colour is worked out off the main
        // thread.
        val color = backgroundColors[url]
        if (color != null) {
            applyBackgroundColor(color)
        } else lifecycleScope.launch(Dispatchers.IO) {
            loadChatBackground(url)
        }
    }

    private fun initView() {
        binding.sendButton.setOnClickListener {
            // The tag is set by updateSendButton: "menu" toggles the menu, and any other tag,
            // including none, tries to send the input.
            if (binding.sendButton.tag == "menu") {
                if (isMenuExpanded) {
                    collapseMenu(true)
                } else {
                    KeyboardUtils.hideSoftInput(binding.messageInput)
                    expandMenu()
                }
            } else {
                trySendMessage()
            }
        }

        // 监听输入变化
        binding.messageInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                // Only acts when the keyboard is hidden, since the keyboard listener already
                // controls the button while it is shown.
                if (!isKeyboardShown) {
                    updateSendButton(editable.toString().isNotEmpty())
                }
            }
        })

        // 重置按钮
        binding.resetButton.setOnClickListener {
            showResetDialog()
        }

        binding.clearHistoryButton.setOnClickListener {
            showClearHistoryDialog()
        }

        // 聊天列表
        chatAdapter.resendListener = {
            viewModel.clearPending()
            trySendMessage(it.question)
        }
        // Retry sends the same question as resend, but with regenerate = true passed on to
        // sendMessage.
        chatAdapter.retryResponseListener = {
            viewModel.clearPending()
            trySendMessage(it.question, true)
        }
        // Copies the content of the item's last sub-message; nothing happens if there is no
        // sub-message or its content is null.
        chatAdapter.copyMessageListener = {
            it.messages.lastOrNull()?.content?.let {
                val manager =
                    activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText(
                    getString(R.string.copy_content), it
                )
                manager.setPrimaryClip(clip)
                ToastUtils.showShort(getString(R.string.toast_copied))
            }
        }
        chatAdapter.photoClickListener = photo@{
            // Clicks on items that are not photos are ignored.
            if (it.type != "photo") return@photo

            // A photo that has loaded opens in the viewer, with every "_preview" removed from its
            // last content string; any other status offers the purchase screen.
            if (it.status == "success") {
                activity?.let { activity ->
                    ChatRolePhotoActivity.start(
                        activity, it.messages.last().content.replace("_preview", "")
                    )
                }
            } else {
                activity?.let { activity ->
                    CommonAlertDialogBuilder(
                        activity
                    ).setTitle(getString(R.string.unblur_photo_tip))
                        .negativeButton(
                            getString(R.string.cancel)
                        ) {}
                        .positiveButton(
                            getString(R.string.ok_str)
                        ) {
                            PurchaseActivity.start(activity)
                        }.build()
                }
            }
        }
        // Unblur plays the rewarded video, then opens the full photo.
        chatAdapter.unblurListener = {
            activity?.let { activity -> UnlockPhotoAction(activity, it, this)() }
        }
        // When a photo countdown ends, expiry runs on the main thread through the fragment's
        // lifecycle scope.
        chatAdapter.photoCountEndListener = {
            lifecycleScope.launch(Dispatchers.Main) {
                expirePhotos()
            }
        }

        chatAdapter.videoClickListener = {
        }

        chatAdapter.videoCountEndListener = {
            lifecycleScope.launch(Dispatchers.Main) {
                expireVideos()
            }
        }

        // The failed item is deleted from storage and from the shown list before its last content
        // is sent again, so it does not appear twice.
        chatAdapter.userResendListener = {
            viewModel.deleteMessage(it)
            viewModel.messages.remove(it)
            chatAdapter.notifyDataSetChanged()
            it.messages.lastOrNull()?.content?.let { message ->
                trySendMessage(message)
            }
        }

        // The new-conversation tip names the role.
        chatAdapter.roleName = viewModel.role.roleName
        // The adapter is attached only after all listeners above are set, so every row it binds
        // gets them.
        binding.recyclerView.adapter = chatAdapter
        val layoutManager = LinearLayoutManager(BaseApplication.context)
        // With reverseLayout, position 0 is drawn at the bottom and higher positions stack upward.
        layoutManager.reverseLayout = true
        binding.recyclerView.layoutManager = layoutManager

        // 推荐问题列表
        recommendAdapter.setMessageClickListener {
            trySendMessage(it)
        }
        binding.recommendTipList.addOnScrollListener(ChatScrollListener())
        binding.recommendTipList.adapter = recommendAdapter
    }

    /**
     * The same colour tints the bottom shadow and the input bar, so they blend together.
     */
    internal fun applyBackgroundColor(color: Int) {
        binding.bottomShadow.setColor(color)
        binding.inputLayout.setBackgroundColor(color)
    }

    /**
     * Returns true only when some text reaches viewModel.sendMessage. Checks run in order: no
     * answer still generating, then a VPN connection, then the ChatTimesManager quota. The
     * keyboard is hidden once the first check passes.
     */
    private fun trySendMessage(text: String? = null, regenerate: Boolean? = null) : Boolean {
        if (viewModel.isGenerating) {
            val tip = getString(R.string.making_answer_tip)
            // The tip string's "{role}" placeholder is replaced with the role name.
            ToastUtils.showShort(tip.replace("{role}", viewModel.role.roleName))
            return false
        }

        KeyboardUtils.hideSoftInput(binding.messageInput)
        if (MMKVStore.getState() != BaseService.State.Connected) {
            ToastUtils.showShort(getString(R.string.need_connect_tip))
            // Without a connection the host activity is closed, not just the toast shown.
            activity?.finish()
            return false
        }

        // When canSend is false the call just returns false, with no message to the user.
        if (ChatTimesManager.canSend()) {
            // The add-times dialog is shown, but sending carries on in this same call.
            if (ChatTimesManager.needsAddTimes()) {
                ChatEvents.send("add_chat_times", viewModel.role.roleName)
                activity?.let {
                    AddChatTimeDialog.newInstance().apply {
                        setListener(object : AddChatTimeDialog.Listener {
                            override fun onWatchAd() {
                                if (RewardedAdGate.isAnyReady()) {
                                    RewardedAdGate.requestRewardedAd(it, "add_chat_times", { rewarded, _, _, _ ->
                                        // The callback comes once; times are added only when the reward was earned.
                                        if (!rewarded) return@requestRewardedAd
                                        ChatTimesManager.onVideoAdRewarded()
                                        ChatEvents.send(
                                            Params.AD_REWARD,
                                            "add_chat_times"
                                        )
                                    }, null)
                                } else {
                                    ToastUtils.showShort(R.string.load_ad_failed)
                                }
                            }

                            override fun onSubscribe() {
                                PurchaseActivity.start(it)
                            }
                        })
                    }.let { childFragmentManager.beginTransaction().add(it, it.toString()).commit() }
                }
            }

            ChatEvents.send("send_message", viewModel.role.roleName)
            // A non-empty text argument wins; otherwise the input field is read and cleared.
            // Example: text null and field "hi" sends "hi" and empties the field.
            val message = text.orEmpty().ifEmpty {
                binding.messageInput.text.toString().apply {
                    binding.messageInput.setText("")
                }
            }
            if (message.isNotEmpty()) {
                viewModel.sendMessage(message, regenerate)
                return true
            }
        }
        return false
    }

    private fun showResetDialog() {
        val activity = activity ?: return
        CommonAlertDialogBuilder(activity)
            .setTitle(getString(R.string.reset_chat_title))
            .positiveButton(getString(R.string.reset_chat_button)) {
                // Unlike clear history, reset takes no role id; the view model acts on the role it
                // already holds.
                viewModel.resetChat()
                ToastUtils.showShort(getString(R.string.reset_chat_tip))
            }.negativeButton(getString(R.string.cancel)) {}.build()
    }

    private fun loadSuggestMessages() {
        // The background is set up here, so it happens together with the suggestions in
        // onViewCreated.
        initChatBackground()

        // A missing asset or bad JSON is swallowed and leaves the suggestion list empty; only the
        // first entry of the messages map is used.
        runCatching {
            BaseApplication.context.assets.open("suggest_message.json").bufferedReader()
                .use { it.readText() }.let {
                GsonUtils.fromJson(it, SuggestMessageResponse::class.java)
            }.messages.entries.firstOrNull()?.let {
                recommendAdapter.setData(it.value)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = RoleExploreBinding.inflate(inflater)
        return binding.root
    }

    private fun observeViewModel() {
        // Any change to the list redraws everything and scrolls to the last adapter position,
        // which reverseLayout draws at the top end.
        viewModel.messagesChanged.observe(viewLifecycleOwner) {
            chatAdapter.notifyDataSetChanged()
            binding.recyclerView.scrollToPosition(chatAdapter.itemCount - 1)
        }

        viewModel.streamUpdated.observe(viewLifecycleOwner) {
            // Streaming updates redraw rows without scrolling, so the user's scroll position stays
            // where it is.
            chatAdapter.notifyDataSetChanged()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the listener whose lambda holds binding; onViewCreated adds it again for a new view.
        // The view has left the window by now, so the window's own observer holds it. If it was never
        // added, removing it does nothing.
        activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(keyboardListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Summarizes the last message for the role list. A waiting or generating item saves its
        // question, a retry or new-conversation item saves the content of the item before it, and
        // any other item saves its own last content. Example: [..., answer "ok", retry_response]
        // saves "ok". Only user items keep their own status; the rest are saved as "success". Any
        // failure is swallowed by runCatching.
        if (viewModel.needsSave()) runCatching {
            viewModel.messages.takeIf { it.isNotEmpty() }?.lastOrNull()?.let { message ->
                UserRoleListManager.saveMessage(
                    viewModel.role.roleId,
                    if (message.type == "wait" || message.status == "generating") {
                        message.question
                    } else if (message.type == "retry_response" || message.type == "new_conversation") {
                        viewModel.messages.getOrNull(viewModel.messages.size - 2)?.messages?.lastOrNull()?.content.orEmpty()
                    } else {
                        message.messages.lastOrNull()?.content.orEmpty()
                    },
                    message.time.time,
                    0,
                    status = if (message.type == "user") message.status else "success"
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If no role matches the id, the rest of setup is skipped, so no listeners, adapter or
        // observers are installed.
        viewModel.setRole(UserRoleListManager.findRole(roleId) ?: return)

        if (!InterstitialAdGate.isAnyReady()) {
            InterstitialAdGate.preload(BaseApplication.context, "ad_scene_enter_chat")
        }

        ChatEvents.send("chat_role", viewModel.role.roleName)

        if (!InterstitialAdGate.isAnyReady()) {
            InterstitialAdGate.preload(BaseApplication.context, "ad_scene_enter_chat")
        }

        // setRole must come first: initView and the background setup both read viewModel.role.
        viewModel.loadHistory(roleId)
        UserRoleListManager.recordOpen(roleId)

        initView()
        loadSuggestMessages()

        observeViewModel()
        // Added after initView, so the first layout pass can already switch the button mode.
        addKeyboardListener()

        activity?.let {
            // The entry interstitial is shown only after the screen is fully set up.
            InterstitialAdGate.show(it, "ad_scene_enter_chat", null)
        }
    }

    /**
     * Send mode sets the tag to "send", uses 9dp padding and no tint. Menu mode sets "menu" with
     * no padding; with the menu expanded the icon is rotated 45° and given one tint, otherwise it
     * is upright with another tint.
     */
    private fun updateSendButton(showSend: Boolean) {
        if (showSend) {
            binding.sendButton.apply {
                tag = "send"
                setImageResource(R.mipmap.wai_ic_chat_send)
                imageTintList = null
                val padding = ConvertUtils.dp2px(9f)
                binding.sendButton.setPadding(padding, padding, padding, padding)
            }
        } else {
            binding.sendButton.let {
                it.tag = "menu"
                it.setImageResource(R.mipmap.wai_ic_chat_add)
                it.setPadding(0, 0, 0, 0)

                if (isMenuExpanded) {
                    it.rotation = 45f
                    it.imageTintList =
                        ColorStateList.valueOf(Color.parseColor("#FEE60F"))
                } else {
                    it.rotation = 0f
                    it.imageTintList =
                        ColorStateList.valueOf(Color.parseColor("#EBEAE6"))
                }
            }
        }
    }

    /**
     * Returns early when the menu is already collapsed, so repeated calls do nothing; passing
     * false for animate changes the height at once with no transition.
     */
    private fun collapseMenu(animate: Boolean) {
        if (!isMenuExpanded) return

        isMenuExpanded = false
        if (animate) {
            TransitionManager.beginDelayedTransition(binding.actionMenuButton, TransitionSet().apply {
                addTransition(ChangeBounds())
            })
        }
        binding.actionMenuButton.let { view ->
            val params = view.layoutParams
            params.height = ConvertUtils.dp2px(0f)
            view.layoutParams = params
        }
    }

    /**
     * Has no guard, so it always animates and sets the height to 110dp even if the menu is already
     * open.
     */
    private fun expandMenu() {
        isMenuExpanded = true
        TransitionManager.beginDelayedTransition(binding.actionMenuButton, TransitionSet().apply {
            addTransition(ChangeScroll())
        })
        binding.actionMenuButton.let { button ->
            val params = button.layoutParams
            params.height = ConvertUtils.dp2px(110f)
            button.layoutParams = params
        }
    }
}
