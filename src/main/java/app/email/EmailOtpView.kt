/*
 * Callbacks the email presenter calls on the main thread with each CommonResponse.
 */
package app.email

import app.injection.base.BaseView

import co.prirovex.mobile.data.model.CommonResponse

interface EmailOtpView:BaseView {
    fun onEmailOtpSent(response: CommonResponse)
    fun onOtpValidated(response: CommonResponse)
    fun onEmailChanged(response: CommonResponse)
}
