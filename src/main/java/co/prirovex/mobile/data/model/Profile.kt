/*
 * Mutable profile record built empty and filled by assigning its properties after construction.
 */
package co.prirovex.mobile.data.model

class Profile {
    var country: String? = null
    var countryFlag: String? = null
    var countryCode: String? = null
    var name: String? = null
    var picture: String? = null
    var dob: String? = null
    var gender: String? = null
    /**
     * Both flags default to false rather than null.
     */
    var isInAppNotificationEnabled: Boolean = false
    var isProfilePrivate: Boolean = false
    var about: String? = null
    var website: String? = null
}
