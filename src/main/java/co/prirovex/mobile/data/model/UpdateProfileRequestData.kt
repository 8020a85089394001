/*
 * Carries the profile fields to update; each one is nullable, and only the two Boolean flags
 * default to null.
 */
package co.prirovex.mobile.data.model

data class UpdateProfileRequestData(
    val dob: String?,
    val about: String?,
    val countryCode: String?,
    val country: String?,
    val gender: String?,
    val name: String?,
    val isInAppNotificationEnabled: Boolean? = null,
    val mobileNumber: String?,
    val mobile_verified: Boolean? = null
)
