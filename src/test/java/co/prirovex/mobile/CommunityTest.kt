package co.prirovex.mobile

import android.content.Intent
import android.view.View
import androidx.viewpager.widget.ViewPager
import app.chat.ChatAdapter
import app.community.hub.list.inject.UserFeedbackFragment
import app.util.DateFormatter
import co.prirovex.mobile.view.chat.ChatActivity
import co.prirovex.mobile.view.chat.channels.ChannelsActivity
import co.prirovex.mobile.view.community.CommunityActivity
import co.prirovex.mobile.view.community.communityPrograms.CommunityProgramsActivity
import co.prirovex.mobile.view.community.communitySearch.CommunitySearchActivity
import co.prirovex.mobile.view.home.HomeScreenActivity
import co.prirovex.mobile.view.userFeedBack.UserFeedBackActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J44 community lists, J45 community search, J46 user feedback, J47 chat rooms. */
@RunWith(RobolectricTestRunner::class)
class CommunityTest : AppTestBase() {

    /**
     * J44: the hub opens from home with its discussion and feedback counts (three cards each, tabs
     * switch the page); a program of its discussion list opens the program's chat room.
     */
    @Test
    fun hubFromHomeOpensProgramChatRoom() {
        signIn()
        click(launch(HomeScreenActivity::class.java), R.id.tvCommunity)
        val hub = open(awaitStarted(CommunityActivity::class.java))
        waitUntil("three discussion and three feedback cards", seen = { texts(hub) }) {
            texts(hub).count { it.endsWith(" groups") } == 3 && texts(hub).count { it.endsWith(" Feedbacks") } == 3
        }
        click(hub, R.id.tvUserFeedBack)
        assertEquals(1, hub.findViewById<ViewPager>(R.id.pager).currentItem)
        click(hub, R.id.tvDiscussion)
        clickListItem(hub, R.id.rvDiscussions, 1)
        val programs = open(awaitStarted(CommunityProgramsActivity::class.java))
        waitForText(programs, "Steady focus")
        clickRow(programs, "Steady focus")
        val chat = awaitStarted(ChatActivity::class.java)
        assertEquals("channel_program_prog3", chat.getStringExtra("url"))
        val room = open(chat)
        waitUntil("the room entered") { screenView<View>(room, R.id.tvSend).isEnabled }
    }

    /**
     * J44: a feedback count answered after the feedback page's view is gone (page kept, view
     * destroyed) is dropped, and the page's presenter lets the page go.
     */
    @Test
    fun feedbackCountAfterPageViewDestroyedIsDropped() {
        signIn()
        val hub = launch(CommunityActivity::class.java)
        val page = hub.supportFragmentManager.fragments.first { it is UserFeedbackFragment } as UserFeedbackFragment
        // the page's view is made again (asking for the count again) and destroyed before the answer
        for (detach in listOf(true, false, true)) hub.supportFragmentManager.beginTransaction()
            .apply { if (detach) detach(page) else attach(page) }.commitNow()
        // the late answers, if any still come, arrive in this time
        repeat(20) { pump(50) }
        assertNull(page.presenter.getView())
    }

    /** J45: searching in feedback mode finds a program that has feedback and opens it. */
    @Test
    fun searchFindsProgramFeedback() {
        api("POST", "survey/create", "program=prog1&survey=survey2&rating=8&comment=Good+start", signUp().token, form = true)
        signIn()
        val search = launch(CommunitySearchActivity::class.java, Intent().putExtra("coming_from", false))
        type(search, R.id.etSearch, "calm")
        waitForText(search, "Seven days of calm")
        clickRow(search, "Seven days of calm")
        val feedback = awaitStarted(UserFeedBackActivity::class.java)
        assertEquals("program", feedback.getStringExtra("coming_from"))
        assertEquals("prog1", feedback.getStringExtra("id"))
    }

    /** J46: other users' survey comments on a program are listed as its feedback. */
    @Test
    fun feedbackListsOtherUsersComments() {
        val other = signUp()
        api("POST", "survey/create", "program=prog2&survey=survey2&rating=9&comment=Slept+through+the+night",
            other.token, form = true)
        signIn()
        val feedback = launch(UserFeedBackActivity::class.java, Intent().putExtra("coming_from", "program").putExtra("id", "prog2"))
        waitForText(feedback, "Slept through the night")
    }

    /** J47: the chat channels list opens a room with its messages, and a message sent there is shown. */
    @Test
    fun chatRoomShowsAndSendsMessages() {
        signIn()
        val channels = launch(ChannelsActivity::class.java)
        waitForText(channels, "Stress Relief Program")
        clickRow(channels, "Stress Relief Program")
        val chatIntent = awaitStarted(ChatActivity::class.java)
        assertEquals("sos_program_stress_relief", chatIntent.getStringExtra("url"))
        val chat = open(chatIntent)
        waitForText(chat, "The breathing part helped a lot.")
        // the shared file's row shows the time it was sent
        val file = (chat.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvChat).adapter as ChatAdapter).items.first { it is com.sendbird.android.FileMessage }
        val fileRow = viewWithText(chat.window.decorView, "day-1-notes.pdf")!!.parent as View
        assertEquals(DateFormatter.formatTimeLabel(file.createdAt).toUpperCase(), fileRow.findViewById<android.widget.TextView>(R.id.text_open_chat_time).text.toString())
        // the room's admin notice can be tapped (the screen sets no click listener)
        clickRow(chat, "Welcome to the Stress Relief Program chat.")
        type(chat, R.id.etMessage, "Hello from the test room")
        click(chat, R.id.tvSend)
        waitForText(chat, "Hello from the test room")
    }

    /** J47: a chat connect the chat service rejects (no user id to connect as) still ends the room's wait. */
    @Test
    fun failedChatConnectEndsTheWait() {
        signIn()
        pref.userId = ""
        val chat = launch(ChatActivity::class.java, Intent(app, ChatActivity::class.java).putExtra("url", "sos_program_stress_relief"))
        waitUntil("the progress to hide") { chat.findViewById<View>(R.id.progress).visibility == View.GONE }
    }
}
