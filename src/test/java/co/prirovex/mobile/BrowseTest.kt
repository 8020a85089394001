package co.prirovex.mobile

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import app.injection.home.childc.MeditationFragment
import app.injection.home.childc.childcg.MeditationChildFragment
import co.prirovex.mobile.view.category_listing.CategoryListingActivity
import co.prirovex.mobile.view.category_progress_new.CategoryProgressNewActivity
import co.prirovex.mobile.view.download.DownloadActivity
import co.prirovex.mobile.view.home.HomeScreenActivity
import co.prirovex.mobile.view.home.meditation_listing.MediationListingActivity
import co.prirovex.mobile.view.intro.topicinterest.TopicInterestActivity
import co.prirovex.mobile.view.player.PlayerMainActivity
import co.prirovex.mobile.view.quick_start.QuickStartNewActivity
import co.prirovex.mobile.view.reminder.ReminderActivity
import co.prirovex.mobile.view.splash.SplashScreenActivity
import co.prirovex.mobile.view.start_survey.StartSurveyActivity
import co.prirovex.mobile.view.subscription.NewSubscriptionActivity
import co.prirovex.mobile.view.tools_details.ToolDetailsActivity
import co.prirovex.mobile.view.tools_listing.ToolsListingActivity
import co.prirovex.stub.server.ApiServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J10 reminder, J11 home, J12 interests, J13-J16 programs and quick start, J17 meditations, J18-J19 tools. */
@RunWith(RobolectricTestRunner::class)
class BrowseTest : AppTestBase() {

    private fun chooseInterest(account: Account, interest: String) =
        api("POST", "interest/change", "interest=$interest", account.token, form = true)

    private fun home(): HomeScreenActivity = launch(HomeScreenActivity::class.java)

    /** J10: the reminder screen waits for "Done", which stores the time on the server; the next launch goes straight home. */
    @Test
    fun reminderDoneSetsReminderAndNextLaunchGoesHome() {
        val account = signIn(reminderSet = false)
        val reminder = launch(ReminderActivity::class.java)
        assertFalse(reminder.isFinishing || wasStarted(HomeScreenActivity::class.java))
        click(reminder, R.id.tvDone)
        waitUntil("the reminder to be saved") { pref.isReminderScreenSet }
        val saved = result(api("GET", "user/profile", token = account.token)).get("sosOfTheDayReminder")
        assertTrue("reminder on server: $saved", saved != null && !saved.isJsonNull && saved.asString.matches(Regex("\\d{4}-.*T\\d{2}:\\d{2}:00.000Z")))
        awaitStarted(HomeScreenActivity::class.java)
        launch(SplashScreenActivity::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
        awaitStarted(HomeScreenActivity::class.java, 20_000)
        assertFalse(wasStarted(ReminderActivity::class.java))
    }

    /** J11: the home dashboard shows the user's interest from the server's home items and registers the device for pushes. */
    @Test
    fun homeShowsChosenInterest() {
        chooseInterest(signIn(), "int1")
        pref.fcmToken = "device-token-1"
        val home = home()
        waitUntil("the interest heading") {
            home.findViewById<TextView>(R.id.tvLoginHeadingMeditation).text.toString().startsWith("Reduce stress")
        }
        assertTrue(server.log().any { it.startsWith("GET /v1/general/home-items -> 200") })
        waitUntil("the push token registration") { pref.isFCMRegistered }
        assertTrue(server.log().any { it.startsWith("POST /v1/user/fcm -> 200") })
    }

    /** J11: the SOS of the day is locked only when the server marks it not free; a free one opens at a tap. */
    @Test
    fun sosOfTheDayOpensUnlessLocked() {
        val account = signIn()
        // the stand-in picks the SOS by the day of the year; its entry is made free, then not free
        val sos = result(api("GET", "general/home-items", token = account.token)).getAsJsonObject("sosOfThe")
        val entry = server.entry(sos.get("type").asString + "s", sos.get("id").asString)!!
        val wasFree = entry.get("isFree")
        fun tap(free: Boolean, opens: Class<*>) {
            entry.addProperty("isFree", free)
            val home = home()
            waitUntil("the SOS of the day") { home.findViewById<TextView>(R.id.tvHeaderHeading).text.isNotEmpty() }
            click(home, R.id.cvSOSOfTheDay)
            awaitStarted(opens)
        }
        try {
            tap(true, if (sos.get("type").asString == "meditation") PlayerMainActivity::class.java else ToolDetailsActivity::class.java)
            tap(false, NewSubscriptionActivity::class.java)
        } finally {
            entry.add("isFree", wasFree)
        }
    }

    /** J12: picking another interest on the topics screen changes it on the server. */
    @Test
    fun topicInterestChangesInterest() {
        val account = signIn()
        val topics = launch(TopicInterestActivity::class.java)
        waitForText(topics, "Sleep better")
        clickRow(topics, "Sleep better")
        click(topics, R.id.tvLogin)
        waitUntil("the interest change") { topics.isFinishing }
        assertEquals("int2", result(api("GET", "interest/listing", token = account.token)).get("selectedInterest").asString)
    }

    /** J13: the programs tab lists the server's categories; a category opens its programs. */
    @Test
    fun programsTabOpensCategory() {
        signIn()
        val home = home()
        click(home, R.id.tvTabPrograms)
        waitForText(home, "Sleep")
        clickRow(home, "Sleep")
        val listing = awaitStarted(CategoryListingActivity::class.java)
        assertEquals("cat2", listing.getStringExtra("id"))
    }

    /** J14: a category's programs come from the server; a free one opens its program screen. */
    @Test
    fun categoryListsProgramsAndOpensOne() {
        signIn()
        val listing = launch(CategoryListingActivity::class.java, Intent().putExtra("id", "cat1").putExtra("title", "Stress"))
        waitForText(listing, "Seven days of calm")
        clickListItem(listing, R.id.rvCategories, 0)
        assertEquals("prog1", awaitStarted(CategoryProgressNewActivity::class.java).getStringExtra("id"))
    }

    /** J14: a later answer with no programs leaves the shown ones scrollable. */
    @Test
    fun categoryEmptyAnswerAfterProgramsStillScrolls() {
        signIn()
        val listing = launch(CategoryListingActivity::class.java, Intent().putExtra("id", "cat1").putExtra("title", "Stress"))
        waitForText(listing, "Seven days of calm")
        listing.showPrograms(com.google.gson.Gson().fromJson("""{"result":{"programs":[]}}""", co.prirovex.mobile.data.model.CategoryProgramListResponse::class.java))
        val list = listing.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvCategories)
        list.scrollToPosition(1)
        texts(listing)
        assertEquals("Stress first aid", listing.findViewById<TextView>(R.id.tvTitleBottom).text.toString())
    }

    /** J15: a program's screen shows its days from the server; starting it first asks the start survey. */
    @Test
    fun programDetailStartsWithStartSurvey() {
        signIn()
        val program = launch(CategoryProgressNewActivity::class.java, Intent().putExtra("id", "prog1"))
        waitForText(program, "Seven Days Of Calm")
        click(program, R.id.cbShowHideMediataion) // opening the day's meditation closes its program part
        assertFalse(program.findViewById<CheckBox>(R.id.cbShowHide).isChecked)
        click(program, R.id.tvStart)
        val survey = awaitStarted(StartSurveyActivity::class.java)
        assertEquals("prog1", survey.getStringExtra("program_id"))
        assertEquals("survey1", survey.getStringExtra("survey_id"))
        assertEquals(1, survey.getIntExtra("day_position", 0))
    }

    /** J16: quick start lists just the server's quick-start programs (it opens each as a program) and opens the chosen one. */
    @Test
    fun quickStartOpensProgram() {
        signIn()
        val quick = launch(QuickStartNewActivity::class.java, Intent().putExtra("coming_from", "Program Category"))
        waitForText(quick, "Seven days of calm")
        assertEquals("1 of 2", quick.findViewById<TextView>(R.id.tvCount).text.toString())
        clickListItem(quick, R.id.rvCategories, 0)
        assertEquals("prog1", awaitStarted(CategoryProgressNewActivity::class.java).getStringExtra("id"))
    }

    /** J17: meditations tab -> a category's meditations -> a free meditation opens the player. */
    @Test
    fun meditationsTabOpensPlayer() {
        signIn()
        val home = home()
        click(home, R.id.tvTabMeditation)
        waitForText(home, "Breathing")
        clickRow(home, "Breathing")
        val listingIntent = awaitStarted(MediationListingActivity::class.java)
        assertEquals("mcat1", listingIntent.getStringExtra("meditation_id"))
        val listing = open(listingIntent)
        waitForText(listing, "Three-minute breath")
        clickRow(listing, "Three-minute breath")
        assertEquals("med1", awaitStarted(PlayerMainActivity::class.java).getStringExtra("meditation_id"))
    }

    /** J17: after a failed load the meditations tab's Retry loads the categories (it does not open the downloads). */
    @Test
    fun meditationsRetryReloadsAfterFailedLoad() {
        signIn()
        val port = server.port()
        server.stop()
        val home = home()
        val page = try {
            click(home, R.id.tvTabMeditation)
            val page = home.supportFragmentManager.fragments.first { it is MeditationFragment }.requireView()
            waitUntil("the no-internet panel") { page.findViewById<View>(R.id.clInternet).visibility == View.VISIBLE }
            page
        } finally {
            server = ApiServer(port).start()
        }
        signIn() // the restarted stand-in knows only the accounts made after it started
        page.findViewById<View>(R.id.btNoInternetRetry).performClick()
        waitUntil("the meditation categories", seen = { texts(page) }) { texts(home); texts(page).any { it.contains("Breathing") } }
        assertFalse(wasStarted(DownloadActivity::class.java))
    }

    /** J17: the meditation grid shows the first list it is given. */
    @Test
    fun meditationGridShowsFirstList() {
        val account = signIn()
        val answer = com.google.gson.Gson().fromJson(api("GET", "meditation/listing?category=mcat1", token = account.token),
            co.prirovex.mobile.data.model.MeditationResponse::class.java)
        val screen = launch(DownloadActivity::class.java)
        val grid = MeditationChildFragment()
        screen.supportFragmentManager.beginTransaction().add(android.R.id.content, grid).commitNow()
        org.greenrobot.eventbus.EventBus.getDefault().post(co.prirovex.mobile.data.event.MeditationListEvent(answer.result.meditations, false))
        texts(screen)
        assertEquals(answer.result.meditations.size, grid.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvCategories).adapter?.itemCount)
        assertTrue(texts(grid.requireView()).contains("Three-minute breath"))
    }

    /** J17/J32: a locked meditation sends a non-subscriber to the subscription screen. */
    @Test
    fun lockedMeditationAsksForSubscription() {
        signIn()
        val listing = launch(MediationListingActivity::class.java, Intent().putExtra("meditation_id", "mcat1"))
        waitForText(listing, "Body scan")
        clickRow(listing, "Body scan")
        awaitStarted(NewSubscriptionActivity::class.java)
        assertTrue(!wasStarted(PlayerMainActivity::class.java))
    }

    /** J18: tools tab -> a tool category's tools -> a tool's page. */
    @Test
    fun toolsTabOpensTool() {
        signIn()
        val home = home()
        click(home, R.id.tvTabTools)
        waitForText(home, "Calm down")
        clickRow(home, "Calm down")
        val listingIntent = awaitStarted(ToolsListingActivity::class.java)
        assertEquals("tcat1", listingIntent.getStringExtra("toolsId"))
        val listing = open(listingIntent)
        waitForText(listing, "Box breathing")
        clickRow(listing, "Box breathing")
        assertEquals("tool1", awaitStarted(ToolDetailsActivity::class.java).getStringExtra("toolsId"))
    }

    /** J19: a tool's page shows it from the server and its heart adds it to the user's favourites; back from its menu brings the header back. */
    @Test
    fun toolDetailsFavourite() {
        val account = signIn()
        val tool = launch(ToolDetailsActivity::class.java, Intent().putExtra("toolsId", "tool3"))
        waitForText(tool, "Worry Time")
        click(tool, R.id.ivFavorite)
        waitForToast("Added to your favourites")
        val tools = result(api("GET", "favorite/listing", token = account.token)).getAsJsonArray("tools")
        assertEquals("tool3", tools[0].asJsonObject.getAsJsonObject("tool").get("id").asString)
        click(tool, R.id.ivScrollUpRect)
        tool.onBackPressed()
        assertEquals(View.VISIBLE, tool.findViewById<View>(R.id.appbar).visibility)
    }
}
