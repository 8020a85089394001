/*
 * Request body whose three mutable fields all default to null, so callers set only what they need.
 */
package co.prirovex.mobile.data.model

data class SendResetPasswordOtp(
    var email: String? = null,
    var mobileNumber: String? = null,
    var countryCode:String? = null
)
