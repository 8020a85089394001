/*
 * Declares the reset-password view contract, adding a way to show a message.
 */
package app.auth.resetpassword

import app.injection.base.BaseView

interface ResetPasswordView : BaseView {
    fun showMessage(message:String?)
}
