package co.prirovex.mobile

import android.app.Activity
import android.content.Intent
import co.prirovex.mobile.view.intro.intro_activity.IntroActivity
import co.prirovex.mobile.view.splash.SplashScreenActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The README's start command (not a test: Surefire's default includes do not match it).
 * Starts the API stand-in, launches the app as Android would (MySOSApplication, then the launcher
 * SplashScreenActivity), follows the screens it opens by itself, enters as a guest on the intro,
 * and prints every screen reached with its visible texts.
 */
@RunWith(RobolectricTestRunner::class)
class Start : AppTestBase() {

    @Test
    fun start() {
        println("API stand-in: ${server.baseUrl()}")
        var screen: Activity = launch(SplashScreenActivity::class.java,
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
        val seen = HashSet<String>()
        // Stops after 8 screens or at the first screen reached a second time, so screens that open
        // each other cannot walk in a circle.
        for (step in 0 until 8) {
            val name = screen.javaClass.simpleName
            if (!seen.add(name)) break
            pump(1000)
            println("\n== $name")
            texts(screen).distinct().forEach { println("   $it") }
            if (screen is IntroActivity) {
                // The intro waits for the user: enter as a guest ("skip" on its first page).
                click(screen, R.id.btSkip)
            }
            val next = try {
                // Only intents naming a component are app screens to follow; those without one go
                // to the system and are printed below. No such screen in time ends the walk.
                waitUntil("the next screen after $name", 15_000) { startedActivities().any { it.component != null } }
                startedActivities().first { it.component != null }
            } catch (e: AssertionError) {
                println("   (stays here)")
                break
            }
            startedActivities().filter { it.component == null }.forEach { println("   (asks the system: ${it.action} ${it.data ?: ""})") }
            // Cleared so the next screen's wait does not find this screen's intents again.
            startedActivities().clear()
            screen = open(next)
        }
    }
}
