package co.prirovex.mobile.data.model

import com.google.gson.annotations.SerializedName

/**
 * A no-argument constructor exists, so Gson keeps these initial values for any key the JSON omits.
 */
class RegistrationResult{

    @SerializedName( value = "id", alternate = ["id"] )
    var id: String? = null

    @SerializedName( value = "username", alternate = ["username"] )
    var username: String? = null

    @SerializedName( value = "status", alternate = ["status"] )
    var status: String? = null

    @SerializedName( value = "email", alternate = ["email"] )
    var email: String? = null

    @SerializedName( value = "countryCode", alternate = ["countryCode"] )
    var countryCode: String? = null

    @SerializedName( value = "mobileNumber", alternate = ["mobileNumber"] )
    var mobileNumber: String? = null

    @SerializedName( value = "sosOfTheDayReminder", alternate = ["sosOfTheDayReminder"] )
    var sosOfTheDayReminder: String? = null

    @SerializedName( value = "inviteCode", alternate = ["inviteCode"] )
    var inviteCode: String? = null

    /**
     * This is false unless the server sends true.
     */
    @SerializedName( value = "isEmailVerified", alternate = ["isEmailVerified"] )
    var isEmailVerified: Boolean = false

    @SerializedName( value = "isMobileVerified", alternate = ["isMobileVerified"] )
    var isMobileVerified: Boolean = false

    @SerializedName( value = "isSystemGenUsername", alternate = ["isSystemGenUsername"] )
    var isSystemGenUsername: Boolean = false

    /**
     * This is nullable but starts as false, so it is null only when the JSON sends null
     * explicitly.
     */
    @SerializedName( value = "isSystemGenPassword", alternate = ["isSystemGenPassword"] )
    var isSystemGenPassword: Boolean? = false

    @SerializedName( value = "subscriptionDetails", alternate = ["subscriptionDetails"] )
    var subscriptionDetails: SubscriptionDetails? = null

    @SerializedName( value = "profile", alternate = ["profile"] )
    var profile: Profile? = null

    /**
     * Its "type" value is untyped, so callers must check its runtime class before using it.
     */
    @SerializedName( value = "loc", alternate = ["loc"] )
    var loc: RegistrationLoc? = null

    @SerializedName( value = "emailVerificationToken", alternate = ["emailVerificationToken"] )
    var emailVerificationToken: String? = null

    @SerializedName( value = "emailVerificationExpires", alternate = ["emailVerificationExpires"] )
    var emailVerificationExpires: String? = null

    @SerializedName( value = "isFirstLoggedIn", alternate = ["isFirstLoggedIn"] )
    var isFirstLoggedIn: Boolean = false

    /**
     * This starts as null, unlike the other flags, so a missing key can be told apart from false.
     */
    @SerializedName( value = "isUserExists", alternate = ["isUserExists"] )
    var isUserExists: Boolean? = null

    @SerializedName( value = "badges", alternate = ["badges"] )
    var badges: List<Badge>? = null

    /**
     * This is null when the response omits "token", so check it before storing or sending it.
     */
    @SerializedName( value = "token", alternate = ["token"] )
    var token: String? = null

    /**
     * This is nullable but starts as false, so it is null only on an explicit JSON null.
     */
    @SerializedName( value = "isEnterpriseUser", alternate = ["isEnterpriseUser"] )
    var isEnterpriseUser: Boolean? = false

    @SerializedName( value = "isEnterpriseAdmin", alternate = ["isEnterpriseAdmin"] )
    var isEnterpriseAdmin: Boolean = false
}
