/*
 * Declares the callbacks SignUpPresenterImpl uses to deliver registration, Facebook login and
 * mobile number check results to the screen.
 */
package app.auth.signup

import app.injection.base.BaseView
import co.prirovex.mobile.data.MobileNumberCheckResponse
import co.prirovex.mobile.data.model.RegistrationResult
import co.prirovex.mobile.data.model.UserProfileResponse

interface SignUpView : BaseView {
    fun showRegistration(response: RegistrationResult)
    fun showUserProfile(response:UserProfileResponse)
    fun showMobileNumberCheck(response: MobileNumberCheckResponse)
}
