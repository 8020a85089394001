package co.prirovex.mobile.data

/**
 * Every field is nullable, so callers fill only what their sign-up route needs; countryCode,
 * fbProfilePic, guest and enterpriseInviteCode default to null when omitted.
 */
data class CreateUserRequest(
  var accessToken: String?,
  var inviteCode: String?,
  var fbProfileId: String?,
  var email: String?,
  var password: String?,
  var name: String?,
  var isNativeEmail: Boolean?,
  var mobileNumber: String?,
  var countryCode: String? = null,
  var fbProfilePic: String? = null,
  var guest: String? = null,
  var enterpriseInviteCode: String? = null
)
