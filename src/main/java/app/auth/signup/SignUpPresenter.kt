/*
 * Declares the sign-up contract: signUp takes the form fields, and date of birth and referral code
 * are optional.
 */
package app.auth.signup

import app.injection.base.BasePresenter

interface SignUpPresenter : BasePresenter {
    fun signUp(countryCode: String?, mobileNumber: String?, password: String?,
               email: String, deviceId: String?, name: String, acceptTerms: Boolean?,
               gender: String?, city: String?, dateOfBirth: String? = null, referralCode: String? = null)
}
