/*
 * Carries a non-null access token and profile id together for login.
 */
package co.prirovex.mobile.data

data class FBLoginRequest(
    var fbAccessToken: String,
    var fbProfileId: String)
