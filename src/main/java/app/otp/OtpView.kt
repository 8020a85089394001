/*
 * View contract for OTP screens, called back with the send-OTP response.
 */
package app.otp

import app.injection.base.BaseView
import co.prirovex.mobile.data.model.CommonResponse

interface OtpView : BaseView {
    fun onOtpSent(response: CommonResponse)
}
