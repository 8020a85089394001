/*
 * Callbacks PasswordPresenterImpl calls on the main thread. The mobile check, profile update and
 * registration OTP callbacks get full response objects. The reset, verify and send callbacks get
 * only the server's message.
 */
package app.injection.resetpassword

import app.injection.base.BaseView

import co.prirovex.mobile.data.MobileNumberCheckResponse
import co.prirovex.mobile.data.model.ProfileDetailsModel
import co.prirovex.mobile.data.model.UserProfileResponse

interface PasswordView : BaseView {
    fun onMobileNumberChecked(response: MobileNumberCheckResponse)


    fun onProfileUpdated(response: ProfileDetailsModel)
    fun onPasswordReset(message: String?)
    fun onRegistrationOtpVerified(response: UserProfileResponse)
    fun onOtpVerified(message: String?)
    fun onForgotOtpSent(message: String?)

}
