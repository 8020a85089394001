/*
 * Request body with a single flag that has no default, so it must be given.
 */
package co.prirovex.mobile.data.model

data class SubscriptionCancelRequest(val cancelled: Boolean)
