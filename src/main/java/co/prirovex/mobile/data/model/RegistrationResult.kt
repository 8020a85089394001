/*
 * Holds the user record returned on registration: identity and contact fields, verification and
 * first-login flags, enterprise role flags, subscription, profile, badges and a token. Gson fills
 * it field by field through the no-argument constructor, so the initializers give the values seen
 * when a key is absent.
 */
package co.prirovex.mobile.data.model

import com.google.gson.annotations.SerializedName

class RegistrationResult{

    @SerializedName( value = "id" )
    var id: String? = null

    @SerializedName( value = "username" )
    var username: String? = null

    @SerializedName( value = "status" )
    var status: String? = null

    @SerializedName( value = "email" )
    var email: String? = null

    @SerializedName( value = "countryCode" )
    var countryCode: String? = null

    @SerializedName( value = "mobileNumber" )
    var mobileNumber: String? = null

    @SerializedName( value = "sosOfTheDayReminder" )
    var sosOfTheDayReminder: String? = null

    @SerializedName( value = "inviteCode" )
    var inviteCode: String? = null

    /**
     * Non-null Boolean fields compile to primitives, so an absent key or a JSON null leaves them
     * false.
     */
    @SerializedName( value = "isEmailVerified" )
    var isEmailVerified: Boolean = false

    @SerializedName( value = "isMobileVerified" )
    var isMobileVerified: Boolean = false

    @SerializedName( value = "isSystemGenUsername" )
    var isSystemGenUsername: Boolean = false

    /**
     * Nullable, unlike its neighbors: an absent key keeps false, but an explicit JSON null sets
     * null, so callers face three states.
     */
    @SerializedName( value = "isSystemGenPassword" )
    var isSystemGenPassword: Boolean? = false

    @SerializedName( value = "subscriptionDetails" )
    var subscriptionDetails: SubscriptionDetails? = null

    @SerializedName( value = "profile" )
    var profile: Profile? = null

    @SerializedName( value = "loc" )
    var loc: RegistrationLoc? = null

    @SerializedName( value = "emailVerificationToken" )
    var emailVerificationToken: String? = null

    @SerializedName( value = "emailVerificationExpires" )
    var emailVerificationExpires: String? = null

    @SerializedName( value = "isFirstLoggedIn" )
    var isFirstLoggedIn: Boolean = false

    /**
     * Starts null, not false, so an absent key differs from an explicit false.
     */
    @SerializedName( value = "isUserExists" )
    var isUserExists: Boolean? = null

    @SerializedName( value = "badges" )
    var badges: List<Badge>? = null

    @SerializedName( value = "token" )
    var token: String? = null

    @SerializedName( value = "isEnterpriseUser" )
    var isEnterpriseUser: Boolean? = false

    @SerializedName( value = "isEnterpriseAdmin" )
    var isEnterpriseAdmin: Boolean = false
}
