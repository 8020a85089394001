package co.prirovex.mobile

import android.content.Intent
import android.net.Uri
import co.prirovex.mobile.view.deepLinking.DeepLinkingActivity
import co.prirovex.mobile.view.home.HomeScreenActivity
import co.prirovex.mobile.view.intro.intro_activity.IntroActivity
import co.prirovex.mobile.view.intro_video.IntroVideoActivity
import co.prirovex.mobile.view.login.LoginActivity
import co.prirovex.mobile.view.login.LoginChooseActivity
import co.prirovex.mobile.view.onboarding.OnboardingActivity
import co.prirovex.mobile.view.reminder.ReminderActivity
import co.prirovex.mobile.view.splash.SplashScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J1 launch routing, J4 onboarding, J48 deep links, and the splash routing branches. */
@RunWith(RobolectricTestRunner::class)
class LaunchTest : AppTestBase() {

    /**
     * The splash is started the way the home-screen icon starts it: ACTION_MAIN with
     * CATEGORY_LAUNCHER.
     */
    private fun launcherIntent() = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)

    private fun launchSplash(intent: Intent = launcherIntent()) = launch(SplashScreenActivity::class.java, intent)

    /** J1: a first launch plays the intro video, which marks itself shown and moves on to the intro. */
    @Test
    fun firstLaunchShowsIntroVideoThenIntro() {
        launchSplash()
        // The first hop out of the splash gets a 20_000 limit. The later waits use the default.
        val video = awaitStarted(IntroVideoActivity::class.java, 20_000)
        // The video is opened before the check below, since the test expects it to mark itself
        // shown.
        open(video)
        assertTrue(pref.isIntroVideoShown)
        awaitStarted(IntroActivity::class.java)
    }

    /** J1: a signed-in user whose reminder is set goes from the splash straight to home (after the subscription check). */
    @Test
    fun signedInUserWithReminderGoesHome() {
        signIn()
        launchSplash()
        awaitStarted(HomeScreenActivity::class.java, 20_000)
        // The subscription check is proved through the server's request log, which records method,
        // path and status.
        assertTrue(server.log().any { it.startsWith("GET /v1/subscription/my-subscription -> 200") })
        // Neither the first-launch branch nor the no-session branch may have run on the way home.
        assertTrue(!wasStarted(IntroVideoActivity::class.java) && !wasStarted(LoginActivity::class.java))
    }

    /** Splash branch: intro video seen, onboarding not yet done -> intro. */
    @Test
    fun onboardingNotShownGoesToIntro() {
        pref.isIntroVideoShown = true
        launchSplash()
        awaitStarted(IntroActivity::class.java, 20_000)
    }

    /** Splash branch: signed in but no daily reminder chosen yet -> reminder screen. */
    @Test
    fun signedInWithoutReminderGoesToReminder() {
        signIn(reminderSet = false)
        launchSplash()
        awaitStarted(ReminderActivity::class.java, 20_000)
    }

    /** Splash branch: onboarding done but no session -> login, with "coming_from" emptied when launched with it. */
    @Test
    fun noSessionGoesToLogin() {
        pref.isIntroVideoShown = true
        pref.isOnboardingShown = true
        // The extra is sent as "HOME", so the assertion below proves the splash replaced it with
        // "" rather than never passing it.
        launchSplash(launcherIntent().putExtra("coming_from", "HOME"))
        val login = awaitStarted(LoginActivity::class.java, 20_000)
        assertEquals("", login.getStringExtra("coming_from"))
    }

    /** Intro video branch: onboarding done and no session -> login. */
    @Test
    fun introVideoWithoutSessionGoesToLogin() {
        pref.isOnboardingShown = true
        // This starts the video screen directly, without the splash. isIntroVideoShown is left
        // unset here.
        launch(IntroVideoActivity::class.java)
        awaitStarted(LoginActivity::class.java)
    }

    /** J4: the onboarding carousel's skip opens the login chooser, whose e-mail entry opens the login screen. */
    @Test
    fun onboardingSkipOpensLoginChooser() {
        val onboarding = launch(OnboardingActivity::class.java)
        click(onboarding, R.id.tvDoneOrSkip)
        val chooser = open(awaitStarted(LoginChooseActivity::class.java))
        click(chooser, R.id.tvLoginEmail)
        assertEquals("email", awaitStarted(LoginActivity::class.java).getStringExtra("coming_from"))
    }

    /** J48: a shared program link opens home with that program's id. */
    @Test
    fun sharedProgramLinkOpensProgram() {
        signIn()
        launch(DeepLinkingActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("prirovex://shareprogram/prog1")))
        assertEquals("prog1", awaitStarted(HomeScreenActivity::class.java).getStringExtra("id"))
    }
}
