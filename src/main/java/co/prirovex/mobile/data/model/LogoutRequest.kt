/*
 * Logout payload with a nullable token and a required platform string.
 */
package co.prirovex.mobile.data.model

data class LogoutRequest(
    val token: String?,
    val platform: String
)
