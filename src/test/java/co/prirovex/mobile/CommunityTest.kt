package co.prirovex.mobile

import android.content.Intent
import co.prirovex.mobile.view.chat.ChatActivity
import co.prirovex.mobile.view.chat.channels.ChannelsActivity
import co.prirovex.mobile.view.community.communityPrograms.CommunityProgramsActivity
import co.prirovex.mobile.view.community.communitySearch.CommunitySearchActivity
import co.prirovex.mobile.view.userFeedBack.UserFeedBackActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J44 community lists, J45 community search, J46 user feedback, J47 chat rooms. */
@RunWith(RobolectricTestRunner::class)
class CommunityTest : AppTestBase() {

    /** J44: in discussion mode a program of the community list opens its chat room. */
    @Test
    fun communityProgramOpensItsChatRoom() {
        signIn()
        val programs = launch(CommunityProgramsActivity::class.java, Intent().putExtra("coming_from", "discussion"))
        waitForText(programs, "Steady focus")
        clickRow(programs, "Steady focus")
        val chat = awaitStarted(ChatActivity::class.java)
        assertEquals("channel_program_prog3", chat.getStringExtra("url"))
        assertEquals("Steady focus", chat.getStringExtra("name"))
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
        type(chat, R.id.etMessage, "Hello from the test room")
        click(chat, R.id.tvSend)
        waitForText(chat, "Hello from the test room")
    }
}
