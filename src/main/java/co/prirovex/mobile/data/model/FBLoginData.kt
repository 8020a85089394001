/*
 * Holds account fields returned inside FBLoginResponse.result; every parameter has a default, so a
 * no-argument instance can be built, and all but badges are mutable var properties.
 */
package co.prirovex.mobile.data.model

data class FBLoginData(
        var mobileNumber: String? = null,
        var facebook: String? = null,
        var profile: Profile? = null,
        var isMobileVerified: Boolean = false,
        var id: String? = null,
        var isEmailVerified: Boolean = false,
        var email: String? = null,
        var registeredWithProvider: String? = null,
        var status: String? = null,
        var token: String? = null,
        val badges: List<Badge>? = null
)
