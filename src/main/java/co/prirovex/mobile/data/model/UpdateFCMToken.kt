/*
 * Carries an optional token and platform string, and each defaults to null when omitted.
 */
package co.prirovex.mobile.data.model

data class UpdateFCMToken(
        val token: String? = null,
        val platform: String? = null
)
