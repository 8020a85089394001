/*
 * Carries a mobile number and a country code, both required non-null strings.
 */
package co.prirovex.mobile.data

data class ResentOTPRequest(
    var mobileNumber: String,
    var countryCode: String
)
