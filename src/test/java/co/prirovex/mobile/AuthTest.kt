package co.prirovex.mobile

import android.content.Intent
import android.widget.EditText
import co.prirovex.mobile.view.awards.AwardsActivity
import co.prirovex.mobile.view.countryCodeSelection.CountryCodeSelectionActivity
import co.prirovex.mobile.view.forgot_password.reset_password.ResetPasswordActivity
import co.prirovex.mobile.view.forgot_password.send_link.ForgotPasswordActivity
import co.prirovex.mobile.view.getEmail.GetEmailActivity
import co.prirovex.mobile.view.home.HomeScreenActivity
import co.prirovex.mobile.view.intro.intro_activity.IntroActivity
import co.prirovex.mobile.view.login.LoginActivity
import co.prirovex.mobile.view.reminder.ReminderActivity
import co.prirovex.mobile.view.resetPasswordFinalStep.ResetPasswordFinalStepActivity
import co.prirovex.mobile.view.sign_up.RegistrationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J2 guest entry, J3 profile from the intro, J5 sign-up with OTP, J6 Facebook e-mail, J7 login, J8 password reset, J9 dial codes on sign-up. */
@RunWith(RobolectricTestRunner::class)
class AuthTest : AppTestBase() {

    private fun loginBody(email: String, password: String) =
        """{"email":"$email","password":"$password"}"""

    /** J2: "skip" on the intro's first page creates a guest on the server, keeps its token and opens home. */
    @Test
    fun guestEntryCreatesGuestAndStoresToken() {
        pref.isIntroVideoShown = true
        val intro = launch(IntroActivity::class.java)
        click(intro, R.id.btSkip)
        awaitStarted(HomeScreenActivity::class.java)
        val token = pref.token!!
        assertTrue(pref.isGuestUser && pref.isOnboardingShown)
        assertTrue(server.log().any { it.startsWith("guest user ${pref.userId} created") })
        val profile = result(api("GET", "user/profile", token = token))
        assertEquals(pref.userId, profile.get("id").asString)
    }

    /** J3: a guest creating a profile on the intro's last page keeps their account, now with e-mail and password. */
    @Test
    fun guestCreatesProfileFromIntro() {
        val guest = result(api("POST", "user/create-guest", "setReminderAt=", form = true))
        pref.token = guest.get("token").asString
        pref.userId = guest.get("id").asString
        pref.isGuestUser = true
        pref.isOnboardingShown = true
        val intro = launch(IntroActivity::class.java, Intent().putExtra("coming_from", "HOME"))
        val email = uniqueEmail()
        type(intro, R.id.etName, "Gina Guest")
        type(intro, R.id.etEmail, email)
        type(intro, R.id.etPassword, "secret123")
        click(intro, R.id.tvLogin)
        waitUntil("the profile to be created") { !pref.isGuestUser && pref.token != guest.get("token").asString }
        val login = result(api("POST", "user/login", loginBody(email, "secret123")))
        assertEquals(guest.get("id").asString, login.get("id").asString)
    }

    /** J5: sign-up with e-mail and phone creates the user, the OTP sent to the phone verifies it, and the reminder screen follows. */
    @Test
    fun signUpVerifiesPhoneAndLandsOnReminder() {
        val email = uniqueEmail()
        val phone = (5550000 + (System.nanoTime() % 9999)).toString()
        val form = launch(RegistrationActivity::class.java)
        assertFalse("Done" in texts(form))
        type(form, R.id.etName, "Rita Register")
        type(form, R.id.etEmail, email)
        type(form, R.id.etPassword, "secret123")
        type(form, R.id.etCountryCode, "+44")
        type(form, R.id.etPhoneNumber, phone)
        click(form, R.id.tvSignUpNow)
        val otpScreen = awaitStarted(ResetPasswordActivity::class.java)
        assertEquals("registration", otpScreen.getStringExtra("coming_from"))
        assertEquals("44", otpScreen.getStringExtra("country_code"))
        val verify = open(otpScreen)
        typeOtp(verify, otpSentTo("+44 $phone"))
        awaitStarted(ReminderActivity::class.java)
        val token = pref.token!!
        val profile = result(api("GET", "user/profile", token = token))
        assertEquals(email, profile.get("email").asString)
        assertTrue(profile.get("isMobileVerified").asBoolean)
    }

    /** J6: a Facebook profile without an e-mail gives one on the e-mail screen and gets an account linked to it. */
    @Test
    fun facebookProfileWithoutEmailSignsUp() {
        val screen = launch(GetEmailActivity::class.java,
            Intent().putExtra("fbProfileId", "fb-4711").putExtra("fbProfileName", "Fay Book"))
        val email = uniqueEmail()
        type(screen, R.id.etEmail, email)
        click(screen, R.id.tvLogin)
        awaitStarted(AwardsActivity::class.java)
        assertTrue(!pref.token.isNullOrEmpty())
        val fb = result(api("POST", "user/facebook-login", """{"fbAccessToken":"t","fbProfileId":"fb-4711"}"""))
        assertEquals(email, fb.get("email").asString)
        assertEquals(fb.get("id").asString, pref.userId)
    }

    /** J7: a wrong password shows the server's message and keeps the user logged out. */
    @Test
    fun loginWithWrongPasswordShowsServerError() {
        val account = signUp()
        val login = launch(LoginActivity::class.java)
        type(login, R.id.etEmail, account.email)
        type(login, R.id.etPassword, "wrong-password")
        click(login, R.id.tvLogin)
        waitForToast("The password you entered is incorrect")
        assertTrue(pref.token.isNullOrEmpty())
        assertFalse(wasStarted(ReminderActivity::class.java) || wasStarted(HomeScreenActivity::class.java))
    }

    /** J7: the right password opens a session (the token works on the server) and leads to the reminder screen. */
    @Test
    fun loginWithPasswordOpensSession() {
        val account = signUp()
        val login = launch(LoginActivity::class.java, Intent().putExtra("coming_from", "email").putExtra("data", account.email))
        assertEquals(account.email, login.findViewById<EditText>(R.id.etEmail).text.toString())
        type(login, R.id.etPassword, account.password)
        click(login, R.id.tvLogin)
        awaitStarted(ReminderActivity::class.java)
        assertEquals(account.id, pref.userId)
        assertEquals(account.id, result(api("GET", "user/profile", token = pref.token)).get("id").asString)
    }

    /** J8: forgot password sends an OTP to the e-mail, the OTP opens the last step, and the new password works. */
    @Test
    fun forgotPasswordResetsThroughOtp() {
        val account = signUp()
        val forgot = launch(ForgotPasswordActivity::class.java)
        type(forgot, R.id.etEmail, account.email)
        click(forgot, R.id.tvSendPassword)
        val otpScreen = awaitStarted(ResetPasswordActivity::class.java)
        assertEquals(account.email, otpScreen.getStringExtra("email"))
        val otp = otpSentTo(account.email)
        typeOtp(open(otpScreen), otp)
        val last = awaitStarted(ResetPasswordFinalStepActivity::class.java)
        assertEquals(otp, last.getStringExtra("otp"))
        val finalStep = open(last)
        type(finalStep, R.id.etPassword, "newSecret9")
        type(finalStep, R.id.etConfirmPassword, "newSecret9")
        click(finalStep, R.id.tvResetPassword)
        waitUntil("the password reset on the server") { server.log().any { it.startsWith("POST /v1/user/reset-password -> 200") } }
        assertTrue(result(api("POST", "user/login", loginBody(account.email, "newSecret9"))).has("token"))
        assertNotEquals(null, api("POST", "user/login", loginBody(account.email, account.password)).get("error"))
    }

    /** J9 on the sign-up form (J5): the dial-code field opens the list from the server and the picked country's code fills it. */
    @Test
    fun countryCodePickFillsSignUpForm() {
        val form = launch(RegistrationActivity::class.java)
        click(form, R.id.etCountryCode)
        val request = shadowOf(form).nextStartedActivityForResult
        val picker = open(Intent(request.intent))
        waitForText(picker, "Germany")
        clickRow(picker, "Germany")
        assertTrue(picker.isFinishing)
        shadowOf(form).receiveResult(request.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        assertEquals("+49", form.findViewById<EditText>(R.id.etCountryCode).text.toString())
    }

    /** J9: a picker closed before its list comes back is let go and fills no list. */
    @Test
    fun closedPickerFillsNoList() {
        val picker = Robolectric.buildActivity(CountryCodeSelectionActivity::class.java).create().destroy().get()
        repeat(20) { pump(50) }
        assertTrue(picker.countries.isEmpty())
    }
}
