/*
 * Robolectric tests that drive the journal screens against a test server, using the base class's
 * helpers to sign in, call the API and wait for text or conditions. Entries are written either
 * through the template and answer screens or straight through the API. Each test then checks the
 * server's my-journals listing and the text shown on the screens. Deletion tests go through the
 * options dialog of a card in the stack.
 */
package co.prirovex.mobile

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import co.prirovex.mobile.view.journal.createJournal.ChooseJournalActivity
import co.prirovex.mobile.view.journal.myJournal.MyJournalActivity
import co.prirovex.mobile.view.journal.newJournal.NewJournalActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** J28 writing a journal entry from a template, J27 browsing and deleting journals. */
@RunWith(RobolectricTestRunner::class)
class JournalTest : AppTestBase() {

    /**
     * Returns the listing's "result" array; tests check its size or read the template id and
     * answers of its entries.
     */
    private fun journals(account: Account) = api("GET", "journal/my-journals", token = account.token).getAsJsonArray("result")

    /**
     * Walks the view tree depth first and collects every EditText in layout order, so index 0 is
     * the first answer box; any other leaf view adds nothing.
     */
    private fun editTexts(root: View): List<EditText> =
        if (root is EditText) listOf(root) else if (root is ViewGroup) (0 until root.childCount).flatMap { editTexts(root.getChildAt(it)) } else emptyList()

    /** J28: a template's questions are answered and saved; the entry is then listed in my journals. */
    @Test
    fun journalEntryWrittenIsListed() {
        val account = signIn()
        val choose = launch(ChooseJournalActivity::class.java)
        click(choose, R.id.tvBottomButton)
        waitForText(choose, "What went well today?")
        clickRow(choose, "What went well today?")
        val write = open(awaitStarted(NewJournalActivity::class.java))
        texts(write)
        val answers = editTexts(write.window.decorView)
        // The template has three answer boxes, and this is checked before writing so the indices
        // below match the questions.
        assertEquals(3, answers.size)
        // Only the first box gets the text searched for later; the others get "Answer 2" and
        // "Answer 3".
        answers.forEachIndexed { i, box -> box.setText(if (i == 0) "A quiet walk by the river" else "Answer ${i + 1}") }
        click(write, R.id.tvSubmit)
        val mine = open(awaitStarted(MyJournalActivity::class.java))
        assertEquals("jt1", journals(account)[0].asJsonObject.getAsJsonObject("template").get("_id").asString)
        waitForText(mine, "A quiet walk by the river")
    }

    /** J27: a journal is shown in my journals and deleting it there removes it from the server. */
    @Test
    fun journalDeletedFromMyJournals() {
        val account = signIn()
        api("POST", "journal/create", """{"template":"jt2","questionAnswer":[{"question":"How did you feel today?","answer":"Rested"},
            {"question":"What would you do differently?","answer":"Sleep earlier"}]}""", account.token)
        val mine = launch(MyJournalActivity::class.java)
        waitForText(mine, "Rested")
        click(mine, R.id.ivOptions)
        // The options tap opened this dialog, so the latest dialog holds its delete row.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvDelete).performClick()
        waitUntil("the journal to be deleted") { journals(account).size() == 0 }
    }

    /** J27: deleting the card behind the top one takes that journal off the stack, not the top one. */
    @Test
    fun laterJournalDeletedFromTheStack() {
        val account = signIn()
        for (answer in listOf("Rested", "Tired")) api("POST", "journal/create",
            """{"template":"jt2","questionAnswer":[{"question":"How did you feel today?","answer":"$answer"}]}""", account.token)
        val mine = launch(MyJournalActivity::class.java)
        waitForText(mine, "Tired")
        // Position 1 is the card behind the top one, and which journal it holds is not fixed, so
        // the deleted answer is worked out below from what the server keeps.
        mine.cardStackView.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.ivOptions).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvDelete).performClick()
        waitUntil("the journal to be deleted") { journals(account).size() == 1 }
        val kept = journals(account)[0].asJsonObject.getAsJsonArray("questionAnswer")[0].asJsonObject.get("answer").asString
        // For example, if the server kept "Tired", the card that went must have been "Rested".
        val deleted = if (kept == "Rested") "Tired" else "Rested"
        waitUntil("'$deleted' to leave the stack", seen = { texts(mine) }) { texts(mine).none { it.contains(deleted) } }
        waitForText(mine, kept)
    }

    /** J28: a write screen left while its entry is being saved gets no answer and opens no list. */
    @Test
    fun leftWriteScreenOpensNoList() {
        signIn()
        // The activity is only created, not resumed, so submitting and then destroying it happens
        // before any answer can come back.
        val write = Robolectric.buildActivity(NewJournalActivity::class.java, Intent(app, NewJournalActivity::class.java).putExtra("id", "jt2")
            .putExtra("questions", """[{"question":"How did you feel today?","answer":"Rested"}]""")).create()
        screenView<View>(write.get(), R.id.tvSubmit).performClick()
        write.destroy()
        // Pumping repeatedly gives a late save answer its chance to be handled before the check.
        repeat(20) { pump(50) }
        assertFalse(wasStarted(MyJournalActivity::class.java))
    }
}
