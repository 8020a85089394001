/*
 * Holds the unread notification count as a non-null Int under a capitalised property name.
 */
package co.prirovex.mobile.data.model

data class UnreadNotificationCountResponseResult(
    var UnreadNotificationCount:Int,
)
