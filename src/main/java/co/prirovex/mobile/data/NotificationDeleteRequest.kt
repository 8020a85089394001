/*
 * Wraps one notification id in a data class; the var id can be reassigned.
 */
package co.prirovex.mobile.data

data class NotificationDeleteRequest(var notificationId: String)
