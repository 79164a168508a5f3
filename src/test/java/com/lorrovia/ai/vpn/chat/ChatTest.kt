/*
 * Drives the chat through ConversationViewModel, MessageHelper, ChatTimesManager and
 * UserRoleListManager under Robolectric. A new StandInServer is started before every test with the
 * key the app loads, and its base URL is published through app.server.base. Asynchronous work is
 * awaited by polling a condition while the main looper is drained, with a ten-second limit. The
 * open and send helpers return only once the view model has settled, so each assertion reads state
 * the reply path has finished writing.
 */
package com.lorrovia.ai.vpn.chat

import MacroclimateImpossibility.AppStateKeys
import MacroclimateImpossibility.PrefsStore
import MismanagerAnomalurus.CryptoHelper
import SynoNor.ChatParams
import android.os.Looper
import com.lorrovia.ai.vpn.chat.data.ChatDataBase
import com.lorrovia.ai.vpn.chat.data.ChatTimesManager
import com.lorrovia.ai.vpn.chat.data.UserRoleListManager
import com.lorrovia.ai.vpn.chat.data.entity.ChatMessageInfo
import com.lorrovia.ai.vpn.chat.data.repository.ChatRepository
import com.lorrovia.ai.vpn.chat.helper.MessageHelper
import com.lorrovia.ai.vpn.chat.viewmodel.ConversationViewModel
import com.lorrovia.ai.vpn.common.BaseApplication
import com.blankj.utilcode.util.Utils
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/** The chat through its view model and MessageHelper against the stand-in server. Each test has its own role. */
@RunWith(RobolectricTestRunner::class)
class ChatTest {
    /**
     * Reassigned every time startServer runs, so tearDown stops whichever server the test started
     * last.
     */
    private lateinit var server: StandInServer

    private fun startServer() {
        val app = RuntimeEnvironment.getApplication()
        // The server gets the same key bytes the app loads through CryptoHelper.
        server = StandInServer(File(System.getProperty("standin.data")), CryptoHelper.loadKeyBytes(app), 0)
        // Set before any request is made. A test that calls startServer again mid-test replaces
        // both the server and this URL.
        System.setProperty("app.server.base", server.baseUrl())
    }

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        BaseApplication.setup(app, app, false)
        // PrefsStore must be ready before the tests read or write preferences such as the
        // chat-times count.
        PrefsStore.init(app)
        // On a device the library's own provider does this at start-up.
        Utils.init(app)
        startServer()
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Polls done every 10 ms and idles the main looper between checks so posted callbacks run. It
     * fails with "timed out" once 10,000 ms have passed, and returns at once if done already
     * holds.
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
     * Builds a fresh view model for the role, loads its history and waits until the list is
     * non-empty and every message has an id above zero. The !! throws for an unknown role id.
     */
    private fun open(roleId: String) = ConversationViewModel().apply {
        setRole(UserRoleListManager.findRole(roleId)!!)
        loadHistory(roleId)
        await { messages.isNotEmpty() && messages.all { it.id > 0 } }
    }

    private fun ConversationViewModel.send(text: String): ChatMessageInfo {
        sendMessage(text, null)
        // A finished reply is followed by the regenerate row; a failed one ends the list.
        await { !isGenerating && (messages.last().type == "retry_response" || messages.last().status == "fail") }
        // The reply is the last message of type server whether it succeeded or failed, because the
        // regenerate row that may follow it has a different type.
        return messages.last { it.type == "server" }
    }

    @Test
    fun replyStreamsInIsStoredAndReloadsWithTheRole() {
        // record sets the allowance that sends count down from. One reply later CHAT_TIMES reads
        // 98, so it starts from 99.
        ChatTimesManager.record()
        val vm = open("leo")
        val reply = vm.send("Best time to run?")
        assertEquals("success", reply.status)
        assertTrue(reply.messages[0].content, reply.messages[0].content.contains("\"Best time to run?\""))
        assertEquals(true, vm.streamUpdated.value)
        assertEquals(98, PrefsStore.getInt(AppStateKeys.CHAT_TIMES, 0))
        // One exchange yields four rows: the role's preset, the user's message, the reply, and the
        // regenerate row after it.
        assertEquals(listOf("preset", "user", "server", "retry_response"), vm.messages.map { it.type })
        val again = open("leo")
        // Reloading brings back the same rows except the trailing regenerate row.
        assertEquals(vm.messages.dropLast(1), again.messages)
        // A role opened on its history takes the next message into its stored conversation.
        assertEquals("success", again.send("And tomorrow?").status)
    }

    @Test
    fun failedSendIsResentAndLeavesNoTrace() {
        val vm = open("ada")
        // With the server gone the send fails, and send still returns because its wait also
        // accepts a last message with status fail.
        server.stop()
        val failed = vm.send("What is 7 x 8?")
        assertEquals("fail", failed.status)
        startServer()
        // clearPending drops the failed exchange, leaving only the preset. The resend must then
        // leave exactly one user row and one server row stored, with nothing from the first
        // attempt.
        vm.clearPending()
        assertEquals(listOf("preset"), vm.messages.map { it.type })
        assertEquals("success", vm.send(failed.question).status)
        assertEquals(listOf("preset", "user", "server"), open("ada").messages.map { it.type })
    }

    @Test
    fun clearedHistoryLeavesOnlyANewPrologue() {
        val vm = open("nova")
        vm.send("A tale about a fox")
        vm.clearHistory("nova")
        // clearHistory runs in the background. The wait holds until a single message with a stored
        // id remains, the new prologue.
        await { vm.messages.size == 1 && vm.messages[0].id > 0 }
        // The store is read directly: exactly one group must remain for nova, holding the same
        // messages the view model shows.
        val groups = runBlocking { ChatRepository.getInstance().getMessageGroups("nova") }
        assertEquals(listOf(vm.messages), groups.map { it.messages })
    }

    @Test
    fun badRequestEndsInAnErrorAndStoresNothing() {
        // MessageHelper is driven without a view model: an empty message for role mira in
        // conversation c0ffee. The latch is released only through onReceivedError.
        val error = CountDownLatch(1)
        MessageHelper.registerListener("mira", object : MessageHelper.Listener {
            override fun onStartReceive() {}
            override fun onStreamReceive(streamMessage: String) {}
            override fun onReceivedEnd(conversationId: String, messages: List<ChatMessageInfo>) {}
            override fun onMessageReceived(message: String, conversationId: String) {}
            override fun onPhotoReceived(photo: List<String>, conversationId: String) {}
            override fun onStopped(conversationId: String) {}
            override fun onReceivedError(conversationId: String) = error.countDown()
        })
        MessageHelper.sendMessage("mira", "", "c0ffee", ChatParams("", "c0ffee", "mira", null, null, null))
        assertTrue(error.await(10, TimeUnit.SECONDS))
        // After the error the role has no pending input. The DAO, queried on the IO dispatcher,
        // holds no rows for that conversation.
        assertFalse(MessageHelper.hasPendingInput("mira"))
        assertTrue(runBlocking(Dispatchers.IO) { ChatDataBase.instance.chatDao().getMessages("c0ffee") }.isEmpty())
    }

    @Test
    fun quotaRunsOutAndComesBackOnANewDayOrAfterARewardedAd() {
        ChatTimesManager.record()
        // From the starting 99, 98 uses leave one time. That still allows a send but already asks
        // for more times.
        repeat(98) { ChatTimesManager.consumeTime() }
        assertTrue(ChatTimesManager.canSend() && ChatTimesManager.needsAddTimes())
        // The 99th use brings the count to zero, and another record on the same day does not
        // refill it.
        ChatTimesManager.consumeTime()
        ChatTimesManager.record()
        assertFalse(ChatTimesManager.canSend())
        // A rewarded video restores the full allowance, so needsAddTimes is false again.
        ChatTimesManager.onVideoAdRewarded()
        assertTrue(ChatTimesManager.canSend() && !ChatTimesManager.needsAddTimes())
        repeat(99) { ChatTimesManager.consumeTime() }
        // Moving this preference back by 86,400,000 ms, one day, makes the next record count as a
        // new day. That refills the 99 times used just before.
        PrefsStore.put("sp_key_main_rate_is_second_day", System.currentTimeMillis() - 86_400_000L)
        ChatTimesManager.record()
        assertTrue(ChatTimesManager.canSend())
    }

    @Test
    fun roleListShowsThePrologueUnreadUntilOpenedThenTheLastMessage() {
        val first = UserRoleListManager.roleList().value!!
        // All four roles are listed. Before any message, the first row shows its role's prologue
        // text with an unread count of 1.
        assertEquals(4, first.size)
        assertEquals(first[0].roleItem!!.prologue.text to 1, first[0].desc to first[0].count)
        // Saving a message for ada with count 2 and then recording an open puts ada at the top
        // with that text and a count of 0.
        UserRoleListManager.saveMessage("ada", "See you", 1000L, 2)
        UserRoleListManager.recordOpen("ada")
        val item = UserRoleListManager.roleList().value!![0]
        assertEquals(Triple("ada", "See you", 0), Triple(item.roleItem!!.roleId, item.desc, item.count))
    }
}
