/*
 * Every constructor argument must be passed because none has a default, and only otp cannot be
 * null.
 */
package co.prirovex.mobile.data

data class VerifyResetPasswordOtp (
        var email: String?,
        var mobileNumber: String?,
        var countryCode: String?,
        var otp: String
)
