/*
 * Screen contract for showing the message returned after a reset OTP request.
 */
package app.injection.forgotpassword

import app.injection.base.BaseView

interface ForgotPasswordView : BaseView {
    fun showMessage(message: String?)
}
