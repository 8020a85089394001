package co.prirovex.mobile.data

/**
 * Every field is nullable, so callers fill only what their sign-up route needs; guest and
 * enterpriseInviteCode default to null when omitted.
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
  var countryCode: String?,
  var fbProfilePic: String?,
  var guest: String? = null,
  var enterpriseInviteCode: String? = null
)
