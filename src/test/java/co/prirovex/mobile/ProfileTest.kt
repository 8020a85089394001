package co.prirovex.mobile

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import co.prirovex.mobile.view.change_email.ChangeEmailActivity
import co.prirovex.mobile.view.change_password.ChangePasswordActivity
import co.prirovex.mobile.view.contact_us.ContactUsActivity
import co.prirovex.mobile.view.forgot_password.reset_password.ResetPasswordActivity
import co.prirovex.mobile.view.home.HomeScreenActivity
import co.prirovex.mobile.view.home.child.profile.more.MoreActivity
import co.prirovex.mobile.view.how_to_use_sos.HowToUseSOSActivity
import co.prirovex.mobile.view.inAppBrowser.InAppBrowserActivity
import co.prirovex.mobile.view.invite.InviteFriendListActivity
import co.prirovex.mobile.view.splash.SplashScreenActivity
import co.prirovex.mobile.view.updatePhoneNumber.UpdatePhoneNumberActivity
import co.prirovex.mobile.view.update_email.UpdateEmailActivity
import co.prirovex.mobile.view.update_profile.UpdateProfileActivity
import co.prirovex.mobile.view.videoPlayer.FullViewVideoPlayer
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** J34 profile tab, J35-J38 editing the account, J39 more menu and logout, J40 contact, J41 invite, J42 how-to videos, J43 in-app browser. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest : AppTestBase() {

    private fun profile(account: Account) = result(api("GET", "user/profile", token = account.token))

    private fun login(email: String, password: String) = api("POST", "user/login", """{"email":"$email","password":"$password"}""")

    /** J34: the profile tab shows the account and reminder time from the server, and unticking the reminder stops it there. */
    @Test
    fun profileTabShowsAccountAndStopsReminder() {
        val account = signIn()
        api("POST", "user/set-reminder", "setReminderAt=08:30", account.token, form = true)
        val home = launch(HomeScreenActivity::class.java)
        click(home, R.id.tvTabProfile)
        waitForText(home, account.email)
        val reminder = home.findViewById<CheckBox>(R.id.cbReminder)
        waitUntil("the reminder box to show the server's reminder") { reminder.isChecked }
        assertTrue(home.findViewById<TextView>(R.id.tvReminderTime).text.contains(":30"))
        reminder.performClick()
        waitUntil("the reminder to stop on the server") { profile(account).get("stopReminding").asBoolean }
    }

    /** J35: the edited name and gender are saved in the profile. */
    @Test
    fun editProfileSavesName() {
        val phone = (7770000 + (System.nanoTime() % 9999)).toString()
        val account = signIn(signUp(mobile = phone, countryCode = "44"))
        val edit = launch(UpdateProfileActivity::class.java, Intent().putExtra("username", "Test User")
            .putExtra("email", account.email).putExtra("gender", "female").putExtra("phone_number", phone)
            .putExtra("country_code", "44").putExtra("mobile_verified", false))
        type(edit, R.id.etFullName, "Renamed Person")
        click(edit, R.id.tvSave)
        waitUntil("the new name on the server") { profile(account).getAsJsonObject("profile").get("name").asString == "Renamed Person" }
        assertEquals("female", profile(account).getAsJsonObject("profile").get("gender").asString)
    }

    /** J35: a country code picked for the stored number is the one saved with it. */
    @Test
    fun editProfileSavesPickedCountryCode() {
        val phone = (7780000 + (System.nanoTime() % 9999)).toString()
        val account = signIn(signUp(mobile = phone, countryCode = "44"))
        val edit = launch(UpdateProfileActivity::class.java, Intent().putExtra("username", "Test User")
            .putExtra("email", account.email).putExtra("phone_number", phone).putExtra("country_code", "44"))
        type(edit, R.id.etCountryCodeMain, "+45")
        click(edit, R.id.tvSave)
        waitUntil("the picked country code on the server") { profile(account).get("countryCode").asString == "45" }
    }

    /** J36: a password change takes effect on the server. */
    @Test
    fun changePasswordTakesEffect() {
        val account = signIn()
        val change = launch(ChangePasswordActivity::class.java)
        type(change, R.id.etOldPassword, account.password)
        type(change, R.id.etNewPassword, "brandNew7")
        type(change, R.id.etConfirmPassword, "brandNew7")
        click(change, R.id.tvResetPassword)
        waitUntil("the new password to work") { login(account.email, "brandNew7").has("result") }
        assertTrue(login(account.email, account.password).has("error"))
    }

    /** J37: an OTP sent to the current address allows the change to a new one; the user is then logged out. */
    @Test
    fun changeEmailThroughOtp() {
        val account = signIn()
        val change = launch(ChangeEmailActivity::class.java)
        type(change, R.id.etEmail, account.email)
        click(change, R.id.tvSendCode)
        val update = open(awaitStarted(UpdateEmailActivity::class.java))
        typeOtp(update, otpSentTo(account.email))
        waitUntil("the code to be confirmed") { update.findViewById<EditText>(R.id.etNewEmail).isEnabled }
        val newEmail = uniqueEmail()
        type(update, R.id.etNewEmail, newEmail)
        type(update, R.id.etConfirmEmail, newEmail)
        click(update, R.id.tvChangeEmailAddress)
        awaitStarted(SplashScreenActivity::class.java)
        assertTrue(pref.token.isNullOrEmpty())
        assertTrue(login(newEmail, account.password).has("result"))
    }

    /** J38: a new phone number is saved and verified with the OTP sent to it when it is set. */
    @Test
    fun updatePhoneNumberVerifiedByOtp() {
        val account = signIn()
        val phone = (6660000 + (System.nanoTime() % 9999)).toString()
        val screen = launch(UpdatePhoneNumberActivity::class.java, Intent().putExtra("coming_from", "profile"))
        type(screen, R.id.etCountryCode, "+45")
        type(screen, R.id.etPhoneNumber, phone)
        click(screen, R.id.tvSave)
        val otpIntent = awaitStarted(ResetPasswordActivity::class.java)
        assertEquals(phone, otpIntent.getStringExtra("phone_number"))
        typeOtp(open(otpIntent), otpSentTo("+45 $phone"))
        waitUntil("the number to be verified") { profile(account).get("isMobileVerified").asBoolean }
        assertEquals(phone, profile(account).get("mobileNumber").asString)
    }

    /** J39: logging out from the more menu ends the session on the server and locally, back to the splash. */
    @Test
    fun logoutFromMoreMenu() {
        val account = signIn()
        val more = launch(MoreActivity::class.java)
        val ids = more.findViewById<Group>(R.id.groupLogout).referencedIds
        assertTrue("the logout row (groupLogout) references no views", ids.isNotEmpty())
        more.findViewById<View>(ids[0]).performClick()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        awaitStarted(SplashScreenActivity::class.java)
        assertTrue(pref.token.isNullOrEmpty())
        assertTrue(api("GET", "user/profile", token = account.token).has("error"))
    }

    /** J40: a contact message reaches the server. */
    @Test
    fun contactMessageIsSent() {
        val account = signIn()
        val contact = launch(ContactUsActivity::class.java)
        type(contact, R.id.etComment, "The night meditations help a lot")
        click(contact, R.id.tvSubmit)
        waitUntil("the message on the server") {
            server.log().contains("contact message from ${account.id}: The night meditations help a lot")
        }
    }

    /** J41: an invitation is e-mailed with the user's invite code. */
    @Test
    fun inviteFriendIsSent() {
        val account = signIn()
        val code = profile(account).get("inviteCode").asString
        val invite = launch(InviteFriendListActivity::class.java)
        type(invite, R.id.etFullName, "Fran Friend")
        type(invite, R.id.etEmail, "fran@example.com")
        click(invite, R.id.tvSendInvite)
        waitUntil("the invitation e-mail") { server.log().contains("e-mail to fran@example.com: invitation with code $code") }
    }

    /** J42: the how-to videos come from the server and one opens in the full-screen player. */
    @Test
    fun howToVideoOpensPlayer() {
        signIn()
        val howTo = launch(HowToUseSOSActivity::class.java)
        waitForText(howTo, "Getting started")
        clickRow(howTo, "Getting started")
        val video = awaitStarted(FullViewVideoPlayer::class.java)
        assertEquals(server.origin() + "/media/howto-start.mp4", video.getStringExtra("url"))
    }

    /** J43: the in-app browser shows the page it is given, titled by where it came from. */
    @Test
    fun inAppBrowserLoadsPage() {
        val url = server.origin() + "/media/about.png"
        val browser = launch(InAppBrowserActivity::class.java, Intent().putExtra("url", url).putExtra("coming_from", "About us"))
        assertEquals("About us", browser.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals(url, shadowOf(browser.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }

    /** J35: an edit screen left while its save is running is let go and shows no saved message. */
    @Test
    fun leftEditScreenShowsNoSavedMessage() {
        val account = signIn()
        val edit = Robolectric.buildActivity(UpdateProfileActivity::class.java, Intent(app, UpdateProfileActivity::class.java)
            .putExtra("username", "Test User").putExtra("email", account.email).putExtra("gender", "female")).create()
        screenView<View>(edit.get(), R.id.tvSave).performClick()
        edit.destroy()
        repeat(20) { pump(50) }
        assertFalse(toasts().any { it.contains("Your profile has been updated") })
    }
}
