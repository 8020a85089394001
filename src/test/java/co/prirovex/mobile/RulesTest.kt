package co.prirovex.mobile

import android.content.Intent
import co.prirovex.mobile.view.category_listing.CategoryListingActivity
import co.prirovex.mobile.view.login.LoginActivity
import co.prirovex.mobile.view.notification.NotificationListActivity
import co.prirovex.mobile.view.splash.SplashScreenActivity
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response

/** The rules the jobs rest on: logout, expired sessions, cached listings, server errors. */
@RunWith(RobolectricTestRunner::class)
class RulesTest : AppTestBase() {

    /** MySharedPref.logout removes the session and per-user keys it lists and keeps the rest. */
    @Test
    fun logoutClearsSessionKeysOnly() {
        val p = pref
        // Every key gets a value other than its default, so each reset below shows up.
        p.token = "t"; p.referToken = "r"; p.userId = "u"; p.isFCMRegistered = true; p.isReminderScreenSet = true
        p.isMySubscriptionActive = true; p.interest = "int1"; p.mobileNumber = "555"; p.isSOSOFTHEDAYShowCaseShown = true
        p.isMobileAddShownOnce = true; p.snoozeNotification = "[]"; p.isGuestUser = true; p.isShownKonfettie = true
        p.email = "kept@example.com"; p.name = "Kept"; p.fcmToken = "fcm"; p.refreshTime = 60; p.isOnboardingShown = true
        p.logout()
        // The values are read again after logout rather than through p.
        val after = pref
        assertNull(after.token); assertNull(after.referToken); assertNull(after.userId); assertNull(after.mobileNumber)
        assertNull(after.snoozeNotification)
        // interest resets to "", not null.
        assertEquals("", after.interest)
        assertFalse(after.isFCMRegistered || after.isReminderScreenSet || after.isMySubscriptionActive ||
            after.isSOSOFTHEDAYShowCaseShown || after.isMobileAddShownOnce || after.isGuestUser || after.isShownKonfettie)
        assertEquals("kept@example.com", after.email); assertEquals("Kept", after.name); assertEquals("fcm", after.fcmToken)
        // The e-mail, name, FCM token, refreshTime and the onboarding flag survive logout.
        assertEquals(60L, after.refreshTime); assertTrue(after.isOnboardingShown)
    }

    /** An expired session (401 from the server) logs the user out and opens the login screen on a new task, once from the splash too. */
    @Test
    fun unauthorizedAnswerLogsOutAndOpensLogin() {
        // The server answers 401 to this token.
        signIn(Account("nobody", "expired-token", "x@example.com", "secret123"))
        launch(NotificationListActivity::class.java)
        val login = awaitStarted(LoginActivity::class.java)
        // Login must start on a new task with the old stack cleared.
        assertTrue(login.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0 && login.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
        assertNull(pref.token)
        assertNull(pref.userId)
        // This signs in again because the first 401 cleared the session.
        signIn(Account("nobody", "expired-token", "x@example.com", "secret123"))
        val splash = launch(SplashScreenActivity::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
        awaitStarted(LoginActivity::class.java, 20_000)
        waitUntil("the splash to close") { splash.isFinishing }
        // Login must not have been started a second time.
        assertFalse(wasStarted(LoginActivity::class.java))
    }

    /** A category's programs are served from the cache within refreshTime seconds and fetched again once it is 0. */
    @Test
    fun listingCacheFollowsRefreshTime() {
        signIn()
        // 3600 seconds, so both opens below fall within the cache.
        pref.refreshTime = 3600
        fun fetches() = server.log().count { it.startsWith("GET /v1/program/listing -> 200") }
        fun openListing() = launch(CategoryListingActivity::class.java, Intent().putExtra("id", "cat1").putExtra("title", "Stress"))
        waitForText(openListing(), "Seven days of calm")
        assertEquals(1, fetches())
        waitForText(openListing(), "Seven days of calm")
        // The second open is served from the cache, so the fetch count stays 1.
        assertEquals(1, fetches())
        // 0 expires the cache at once, so the next open must fetch.
        pref.refreshTime = 0
        openListing()
        waitUntil("a new fetch once the cache has expired") { fetches() == 2 }
    }

    /** AppUtility.parseError turns a body that is not the server's JSON (a proxy's 502 page) into an empty ErrorResponse. */
    @Test
    fun parseErrorToleratesNonJsonBody() {
        // An HTML 502 page in place of the server's JSON error body.
        val garbage = Response.error<Any>(502, ResponseBody.create(MediaType.parse("text/html"), "<html>Bad gateway</html>"))
        assertNull(app.utility.parseError(garbage).error)
    }
}
