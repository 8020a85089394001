/*
 * Holds an optional invitation message, which may be null when none is given.
 */
package co.prirovex.mobile.data.model

data class InvitationRequest(
    val message: String?
)
