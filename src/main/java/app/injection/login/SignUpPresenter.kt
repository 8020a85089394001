/*
 * The presenter contract for creating an account; referralCode defaults to null, so callers may
 * leave it out.
 */
package app.injection.login

import app.injection.base.BasePresenter

interface SignUpPresenter : BasePresenter {
    fun signUp(firstName: String?, lastName: String?, gender: String?, email: String, mobileNumber: String?, name: String, marketingOk: Boolean?, referralCode: String? = null)
}
