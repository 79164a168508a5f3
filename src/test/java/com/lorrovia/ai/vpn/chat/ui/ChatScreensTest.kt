/*
 * Exercises the chat activities, their adapters and dialogs under Robolectric, driving them as a
 * user would: setting text, clicking views and reading back the texts in the message list. Each
 * test gets a new StandInServer, a campaign referrer and a connected VPN state. Every activity
 * controller a test builds is recorded so tearDown can take it through pause, stop and destroy.
 * Replies and loads are awaited by polling while the main looper is drained, for up to ten
 * seconds.
 */
package com.lorrovia.ai.vpn.chat.ui

import MacroclimateImpossibility.AppStateKeys
import MacroclimateImpossibility.PrefKeys
import MacroclimateImpossibility.PrefsStore
import MismanagerAnomalurus.CryptoHelper
import ThicketyAeromotor.RoleMenuItem
import ZaltaLio.RewardedAdGate
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.atomvpn.android.R
import com.github.shadowsocks.bg.BaseService
import com.github.shadowsocks.preference.MMKVStore
import com.lorrovia.ai.vpn.FreshAds
import com.lorrovia.ai.vpn.chat.data.ChatTimesManager
import com.lorrovia.ai.vpn.chat.data.entity.ChatMessageInfo
import com.lorrovia.ai.vpn.chat.data.repository.ChatRepository
import com.lorrovia.ai.vpn.chat.data.response.ChatItem
import com.lorrovia.ai.vpn.chat.data.response.SuggestMessage
import com.lorrovia.ai.vpn.chat.helper.MessageHelper
import com.lorrovia.ai.vpn.dialog.CommonAlertDialog
import com.blankj.utilcode.util.ConvertUtils
import java.io.File
import java.net.ServerSocket
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowDisplay
import standin.StandInServer

/** The chat screens as a user drives them, against the stand-in server. Each test has its own role. */
@RunWith(RobolectricTestRunner::class)
class ChatScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: StandInServer
    /**
     * Each controller built by open or by a test is added here for tearDown.
     */
    private val screens = mutableListOf<ActivityController<out FragmentActivity>>()

    @Before
    fun setUp() {
        server = StandInServer(File(System.getProperty("standin.data")), CryptoHelper.loadKeyBytes(app), 0)
        // Set before any activity is built, so the screens' requests go to this server.
        System.setProperty("app.server.base", server.baseUrl())
        // An install from a campaign: chat is offered.
        PrefsStore.put(PrefKeys.referrerUrl, "utm_source=ads&gclid=1")
        // The role list and conversation screen need this connected state; the first test shows
        // what happens without it.
        MMKVStore.setState(BaseService.State.Connected)
    }

    /** The chat store outlives a test: replies are awaited and the roles' histories cleared. */
    @After
    fun tearDown() {
        val roles = listOf("mira", "leo", "ada", "nova")
        // Waiting for pending input first makes clearHistory run after any reply to one of the
        // four roles has ended.
        await { roles.none { MessageHelper.hasPendingInput(it) } }
        runBlocking { roles.forEach { ChatRepository.getInstance().clearHistory(it) } }
        // Controllers are shut down after the store is cleared and before the server stops.
        screens.forEach { it.pause().stop().destroy() }
        server.stop()
    }

    /**
     * Polls done every 10 ms, idling the main looper between checks. It fails with "timed out"
     * after 10,000 ms.
     */
    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * Builds RoleConversationActivity for the role with the role_id extra, takes it through set-up
     * and records the controller for tearDown.
     */
    private fun open(roleId: String) = Robolectric.buildActivity(
        RoleConversationActivity::class.java, Intent(app, RoleConversationActivity::class.java).putExtra("role_id", roleId)
    ).setup().also { screens.add(it) }.get()

    /**
     * Collects the text of every TextView under view, depth first in child order, including hidden
     * and empty ones. EditText is a TextView, so the input's text counts too.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Only the rows the message list currently holds are read, and the !! fails if the list is
     * absent.
     */
    private fun chatTexts(activity: FragmentActivity) = texts(activity.findViewById<RecyclerView>(R.id.recycler_view)!!)

    /** Taps the alert's confirm button. */
    private fun confirm(activity: FragmentActivity, title: Int) {
        // Idling first attaches the dialog the click showed. single() fails unless exactly one
        // CommonAlertDialog is present, and the title check makes sure it is the expected alert.
        shadowOf(Looper.getMainLooper()).idle()
        val alert = activity.supportFragmentManager.fragments.filterIsInstance<CommonAlertDialog>().single()
        assertTrue(texts(alert.requireView()).contains(activity.getString(title)))
        alert.requireView().findViewById<View>(R.id.confirm_button)!!.performClick()
    }

    private fun send(activity: FragmentActivity, text: String) {
        activity.findViewById<EditText>(R.id.message_input)!!.setText(text)
        activity.findViewById<View>(R.id.send_button)!!.performClick()
    }

    @Test
    fun aRoleOpensOnlyWhileConnectedAndTheConversationClosesWithoutIt() {
        // With the VPN stopped, tapping the first role shows only the need-connect toast and
        // starts nothing, and a conversation screen finishes as soon as it is built.
        MMKVStore.setState(BaseService.State.Stopped)
        val list = Robolectric.buildActivity(RoleListActivity::class.java).setup().also { screens.add(it) }.get()
        val rows = list.findViewById<RecyclerView>(R.id.recycler_view)!!
        rows.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(app.getString(R.string.need_connect_tip)), texts(ShadowToast.getLatestToast().view!!))
        assertNull(shadowOf(list).nextStartedActivity)
        assertTrue(open("mira").isFinishing)

        // Once connected, the same tap starts the conversation for the first row, which is mira.
        MMKVStore.setState(BaseService.State.Connected)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the fast-click window
        rows.getChildAt(0).performClick()
        val started = shadowOf(list).nextStartedActivity
        assertEquals(RoleConversationActivity::class.java.name, started.component!!.className)
        assertEquals("mira", started.getStringExtra("role_id"))
    }

    @Test
    fun aTypedMessageIsSentItsStreamedReplyShowsAndCanBeGeneratedAgain() {
        val chat = open("leo")
        // Waiting for the role's greeting first makes sure the conversation has loaded before the
        // send.
        await { chatTexts(chat).any { it.startsWith("Hey, I'm Leo") } }
        send(chat, "Best time to run?")
        await { chatTexts(chat).any { it.contains("You asked: \"Best time to run?\"") } }
        assertTrue(chatTexts(chat).contains("Best time to run?"))
        assertEquals("", chat.findViewById<EditText>(R.id.message_input)!!.text.toString())

        // The regenerate button appears once the reply ends. Regenerating replaces the reply, but
        // the user's question must still appear only once.
        await { chat.findViewById<View>(R.id.retry_button) != null }
        chat.findViewById<View>(R.id.retry_button)!!.performClick()
        await { chatTexts(chat).any { it.startsWith("Let me answer again. This is leo") } }
        assertEquals(1, chatTexts(chat).count { it == "Best time to run?" })
    }

    @Test
    fun resetAndClearAskFirst() = runBlocking {
        val repository = ChatRepository.getInstance()
        repository.saveConversation("", "ada", "c1")
        repository.insertMessage(ChatMessageInfo(conversationId = "c1", messages = arrayListOf(ChatItem("text", "7 x 8?")), type = "user"))
        repository.insertMessage(ChatMessageInfo(conversationId = "c1", messages = arrayListOf(ChatItem("text", "56")), status = "success", type = "server"))
        val chat = open("ada")
        await { chatTexts(chat).contains("56") }

        chat.findViewById<View>(R.id.reset_button)!!.performClick()
        confirm(chat, R.string.reset_chat_title)
        // After confirming, the list shows the new-conversation tip with {role} replaced by the
        // role's name, Ada.
        await { chatTexts(chat).contains(app.getString(R.string.new_conversation_tip).replace("{role}", "Ada")) }

        chat.findViewById<View>(R.id.clear_history_button)!!.performClick()
        confirm(chat, R.string.clear_chat_title)
        // After clearing, only Ada's greeting remains on screen, and the store holds exactly one
        // message group for ada.
        await { chatTexts(chat).size == 1 && chatTexts(chat)[0].startsWith("Hello, I'm Ada") }
        assertEquals(1, repository.getMessageGroups("ada").size)
    }

    @Test
    fun theLastTimeOffersARewardedAdThatFillsTheTimesAgain() {
        // Resetting and preloading make a rewarded ad ready for the add_chat_times scene before
        // the screen opens.
        FreshAds.reset(app)
        ChatTimesManager.record()
        // From the starting 99, 98 uses leave one time, so the send below is the last one allowed.
        repeat(98) { ChatTimesManager.consumeTime() }
        RewardedAdGate.preload(app, "add_chat_times")
        val chat = open("nova")
        await { chatTexts(chat).any { it.startsWith("Greetings") } && RewardedAdGate.isAnyReady() }
        send(chat, "A tale about a fox")
        shadowOf(Looper.getMainLooper()).idle()
        // The send spends that last time, leaving 0, and the add-times dialog sits among the
        // RoleExploreFragment's child fragments.
        assertEquals(0, PrefsStore.getInt(AppStateKeys.CHAT_TIMES, -1))
        val explore = chat.supportFragmentManager.fragments.filterIsInstance<RoleExploreFragment>().single()
        val dialog = explore.childFragmentManager.fragments.filterIsInstance<AddChatTimeDialog>().single()
        // Confirming plays the rewarded ad. Once sending is allowed again the count is back at 99.
        dialog.requireView().findViewById<View>(R.id.confirm_button)!!.performClick()
        await { ChatTimesManager.canSend() }
        assertEquals(99, PrefsStore.getInt(AppStateKeys.CHAT_TIMES, -1))
    }

    @Test
    fun aLockedPhotoAsksToUnblurThroughThePurchaseScreen() {
        val chat = open("mira")
        // Tapping the photo asks to unblur it, and confirming opens the purchase screen.
        await { chat.findViewById<View>(R.id.iv_photo) != null }
        chat.findViewById<View>(R.id.iv_photo)!!.performClick()
        confirm(chat, R.string.unblur_photo_tip)
        assertEquals("com.lorrovia.ai.vpn.vip.PurchaseActivity", shadowOf(chat).nextStartedActivity.component!!.className)
    }

    @Test
    fun unblurPlaysTheVideoThenOpensThePhotoWhichStaysUnlocked() {
        FreshAds.reset(app)
        // With an ad ready for the unlock scene, unblur opens ChatRolePhotoActivity. The url
        // extra's file name, without directory or extension, must be chat_role_mira_photo.
        RewardedAdGate.preload(app, "ad_scene_unlock_photo")
        val chat = open("mira")
        await { chat.findViewById<View>(R.id.unblur_button) != null && RewardedAdGate.isAnyReady() }
        chat.findViewById<View>(R.id.unblur_button)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val viewer = shadowOf(chat).nextStartedActivity
        assertEquals(ChatRolePhotoActivity::class.java.name, viewer.component!!.className)
        assertEquals("chat_role_mira_photo", viewer.getStringExtra("url")!!.substringAfterLast('/').substringBefore('.'))

        // The unlock is written in the background. Once a photo row with status success is stored,
        // a newly opened screen keeps the unblur button gone.
        await { runBlocking { ChatRepository.getInstance().getMessageGroups("mira") }.flatMap { it.messages }.any { it.type == "photo" && it.status == "success" } }
        val again = open("mira")
        await { again.findViewById<View>(R.id.iv_photo) != null }
        assertEquals(View.GONE, again.findViewById<View>(R.id.unblur_button)!!.visibility)
    }

    @Test
    fun aRecycledRowShowsOnlyItsOwnItem() {
        val list = Robolectric.buildActivity(RoleListActivity::class.java).setup().also { screens.add(it) }.get()
        val rows = list.findViewById<RecyclerView>(R.id.recycler_view)!!
        (rows.adapter as ChatRoleMenuListAdapter).setData(listOf(RoleMenuItem(null, "Gone", 0)))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("", "Gone", "0"), texts(rows))

        // A photo or video load still running when its row is bound to the next message lands nowhere
        // (the next one, from a socket that never answers, stays pending).
        ServerSocket(0).use { silent ->
            for ((type, viewType) in listOf("photo" to 5, "video" to 7)) {
                // The first URL names a missing file, so its load fails. The second names a socket
                // that never answers, so its load stays pending.
                val urls = listOf("file:///nowhere/a.mp4", "http://127.0.0.1:${silent.localPort}/b.mp4")
                val adapter = ConversationChatAdapter(urls.mapTo(mutableListOf()) {
                    ChatMessageInfo(messages = arrayListOf(ChatItem("img", it)), status = "success", type = type)
                })
                // Two holders are used for each type pair. recycled is bound to the failing item
                // and then at once rebound to the pending one; other is bound to the failing item
                // only. Once other shows its reload button the failure has arrived, and recycled
                // must still hide its own, so the late result did not reach the row it left.
                val (recycled, other) = List(2) { adapter.onCreateViewHolder(FrameLayout(app), viewType) }
                adapter.onBindViewHolder(recycled, 0)
                adapter.onBindViewHolder(other, 0)
                adapter.onBindViewHolder(recycled, 1)
                await { other.itemView.findViewById<View>(R.id.reload_button)!!.visibility == View.VISIBLE }
                assertEquals(View.GONE, recycled.itemView.findViewById<View>(R.id.reload_button)!!.visibility)
            }
        }
    }

    @Test
    fun aClickedSuggestionIsReplacedUntilTheSparesRunOutThenRemoved() {
        val adapter = RecommendMessageAdapter()
        // Three suggestions are shown, with one spare, x.
        adapter.setData(SuggestMessage(listOf("a", "b", "c"), mutableListOf("x")))
        val row = adapter.onCreateViewHolder(FrameLayout(app), 0)
        // shown rebinds the single holder, so each click acts on the position it was bound to
        // last.
        fun shown(position: Int) = row.also { adapter.onBindViewHolder(it, position) }.binding.tvMessage.text.toString()
        val before = List(3, ::shown)
        // Clicking position 1 swaps its suggestion for the spare x. Clicking position 0 then finds
        // no spare left and removes that suggestion. That leaves x and before[2].
        shown(1)
        row.itemView.performClick()
        shown(0)
        row.itemView.performClick()
        assertEquals(listOf("x", before[2]), List(adapter.itemCount, ::shown))
    }

    @Test
    fun theKeyboardLiftsTheInputAboveIt() {
        val chat = open("ada")
        val display = ShadowDisplay.getDefaultDisplay()
        // The bottom half of the display stands for the keyboard. For an 800 px display, the
        // keyboard is 400 px and the expected padding is 400 plus 10 dp in pixels.
        val keyboard = display.height / 2
        // The window's visible frame now ends where the keyboard starts.
        shadowOf(display).setHeight(display.height - keyboard)
        // Dispatching a global layout makes the screen recompute its bottom padding from the
        // shrunken visible frame.
        chat.findViewById<View>(R.id.input_layout)!!.viewTreeObserver.dispatchOnGlobalLayout()
        assertEquals(keyboard + ConvertUtils.dp2px(10f), chat.findViewById<View>(R.id.input_layout)!!.paddingBottom)
    }
}
