/*
 * Pairs an optional message with an optional assigned badge.
 */
package co.prirovex.mobile.data.model

data class ElteVikSubmitResponse(
    val message: String?,
    val assignedBadge: AssignedBadge?
)
