package co.prirovex.mobile

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.prirovex.mobile.view.awards.AwardsActivity
import co.prirovex.mobile.view.badges.BadgesListActivity
import co.prirovex.mobile.view.end_survey.ElteVikActivity
import co.prirovex.mobile.view.player.PlayerMainActivity
import co.prirovex.mobile.view.rating.RatingActivity
import co.prirovex.mobile.view.start_survey.StartSurveyActivity
import com.warkiz.widget.IndicatorSeekBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J24 rating a tool, J25 start and end surveys of a program, J26 badges and awards. */
@RunWith(RobolectricTestRunner::class)
class SurveyTest : AppTestBase() {

    private fun programDetails(account: Account) = result(api("GET", "program/prog1/details", token = account.token))

    /** J24: rating a tool (from its page's star) with the bar at its right end gives 5 of 1-5, recorded on the server. */
    @Test
    fun toolRatingIsRecorded() {
        val account = signIn()
        val rating = launch(RatingActivity::class.java, Intent().putExtra("coming_from", "tools").putExtra("id", "tool2"))
        val bar = rating.findViewById<IndicatorSeekBar>(R.id.seekBarTwo)
        // The bar's maximum is 5, so 100 lands on its end and reads back as 5.
        bar.setProgress(100f)
        assertEquals(5, bar.progress)
        click(rating, R.id.tvSubmit)
        // The screen finishes once the rating is sent, after which the server reports the tool as
        // rated.
        waitUntil("the rating to be sent") { rating.isFinishing }
        assertTrue(result(api("GET", "tool/tool2/details", token = account.token)).get("isAlreadyRated").asBoolean)
    }

    /** J25: the start survey is stored for the program and the player opens on that day. */
    @Test
    fun startSurveyIsStoredAndPlayerOpens() {
        val account = signIn()
        val survey = launch(StartSurveyActivity::class.java, Intent().putExtra("program_id", "prog1")
            .putExtra("survey_id", "survey1").putExtra("day_position", 1)
            .putExtra("start_survey", """{"id":"survey1","title":"How do you feel before starting?"}"""))
        survey.findViewById<IndicatorSeekBar>(R.id.seekBarTwo).setProgress(3f)
        click(survey, R.id.tvSubmit)
        // Submitting does not just close the survey: it opens the player on the program and day
        // passed to the survey.
        val player = awaitStarted(PlayerMainActivity::class.java)
        assertEquals("prog1", player.getStringExtra("program_id"))
        assertEquals(1, player.getIntExtra("day_position", 0))
        assertTrue(programDetails(account).get("isStartSurveySubmitted").asBoolean)
    }

    /**
     * J25/J26: the end-of-program survey is stored, earns the "Reflector" badge, and the awards
     * screen shows it; the badge list then counts it as earned.
     */
    @Test
    fun endSurveyEarnsBadgeShownOnAwardsAndBadgeList() {
        val account = signIn()
        val survey = launch(ElteVikActivity::class.java, Intent().putExtra("program_id", "prog1")
            .putExtra("survey_id", "survey2").putExtra("coming_from", "program").putExtra("day_position", 7)
            .putExtra("title", "Seven days of calm").putExtra("go_to_button", "Go to programs"))
        survey.findViewById<IndicatorSeekBar>(R.id.seekBarTwo).setProgress(4f)
        survey.findViewById<EditText>(R.id.etTellUsSomething).setText("Calmer than before")
        click(survey, R.id.tvSubmit)
        val awardsIntent = awaitStarted(AwardsActivity::class.java)
        // The field holds JSON null while this account has no end survey for the program.
        assertTrue(!programDetails(account).get("endUserSubmittedSurveyByMe").isJsonNull)
        val awards = open(awardsIntent)
        assertEquals("Reflector", awards.findViewById<TextView>(R.id.tvBadgeHeading).text.toString())

        val badges = launch(BadgesListActivity::class.java)
        // The list loads asynchronously. The trailing space keeps counts such as 10 or 12 from
        // matching a single earned badge.
        waitUntil("the earned count") { badges.findViewById<TextView>(R.id.tvDescription).text.startsWith("1 ") }
        // Five items while one is counted as earned, so the list also shows badges not yet earned.
        assertEquals(5, badges.findViewById<RecyclerView>(R.id.rvBadgeList).adapter!!.itemCount)
    }
}
