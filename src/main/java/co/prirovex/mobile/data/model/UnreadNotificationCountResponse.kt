/*
 * Wraps an UnreadNotificationCountResponseResult under a mutable, non-null result property.
 */
package co.prirovex.mobile.data.model

data class UnreadNotificationCountResponse(
    var result: UnreadNotificationCountResponseResult
)
