/*
 * Carries a user's personal profile fields together with privacy and notification switches.
 */
package co.prirovex.mobile.data.model

/**
 * Only the three Boolean flags are non-null; every text field, dob included, may be null.
 */
data class ProfileModel(
    val name: String?,
    val gender: String?,
    val country: String?,
    val countryCode: String?,
    val countryFlag: String?,
    val website: String?,
    val picture: String?,
    val about: String?,
    val isProfilePrivate: Boolean,
    val isInAppNotificationEnabled: Boolean,
    val dob: String?,
    val isPushNotificationEnabled:Boolean
)
