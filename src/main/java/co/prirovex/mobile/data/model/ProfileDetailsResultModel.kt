/*
 * Holds one user's profile details result: a nested ProfileModel, verification, enterprise and
 * first-login flags, badges, and optional subscription and activity data. As a data class it gets
 * value equality, copy and destructuring over all 23 constructor properties.
 */
package co.prirovex.mobile.data.model

/**
 * The profile, badges and badgeDetails must always be supplied, but every String field,
 * subscriptionDetails and myActivities may be null, so callers must handle their absence.
 */
data class ProfileDetailsResultModel(
    val id: String?,
    val profile: ProfileModel,
    val isSystemGenUsername: Boolean,
    val email: String?,
    val isEmailVerified: Boolean,
    val isSystemGenPassword: Boolean,
    val isMobileVerified: Boolean,
    val isEnterpriseAdmin: Boolean,
    val isEnterpriseUser: Boolean,
    val status: String?,
    val isFirstLoggedIn: Boolean,
    val sosOfTheDayReminder: String?,
    val badges: List<BadgesModel>,
    val username: String?,
    val emailVerificationToken: String?,
    val emailVerificationExpires: String?,
    val inviteCode: String?,
    val mobileNumber: String?,
    val countryCode: String?,
    val badgeDetails: BadgeDetailsProfile,
    val subscriptionDetails: SubscriptionDetails?,
    val myActivities: List<MyActivitiesList>?,
    val stopReminding: Boolean
)
