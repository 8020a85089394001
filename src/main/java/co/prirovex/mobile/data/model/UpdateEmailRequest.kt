/*
 * Carries two required strings, email and newEmail, together in one request.
 */
package co.prirovex.mobile.data.model

data class UpdateEmailRequest(
		val email: String,
		val newEmail: String,
)
