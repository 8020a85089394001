/*
 * Mutable password reset request in which only password and confirmPassword have no defaults, so
 * callers must always pass them.
 */
package co.prirovex.mobile.data.model

data class ResetPasswordRequest(
    var email: String? = null,
    var otp: String? = null,
    var password: String?,
    var confirmPassword: String?,
    var mobileNumber: String? = null,
    var countryCode:String? = null
)
