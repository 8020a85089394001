/*
 * The callbacks a sign-up or login screen gets from LoginPresenter, one for each request: sign-up,
 * mobile number check, Facebook registration and login.
 */
package app.injection.login

import app.injection.base.BaseView
import co.prirovex.mobile.data.MobileNumberCheckResponse
import co.prirovex.mobile.data.model.RegistrationResult
import co.prirovex.mobile.data.model.UserProfileResponse

interface SignUpView: BaseView {
    fun onSignUpSuccess(response: UserProfileResponse)
    fun onMobileNumberChecked(response: MobileNumberCheckResponse)
    fun onRegistered(registrationResult: RegistrationResult)
    fun onLoginSuccess(response: UserProfileResponse)
}
