/*
 * Contract for social sign-up; deviceToken defaults to null, and GetEmailPresenter sends it as the
 * request's guest field.
 */
package app.injection.getemail

import app.injection.base.BasePresenter

interface AccountPresenter : BasePresenter {
    fun socialLogin(
        firstName: String?,
        lastName: String?,
        gender: String?,
        email: String,
        mobileNumber: String?,
        name: String,
        isSubscribed: Boolean?,
        deviceToken: String? = null
    )
}
