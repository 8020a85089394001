/*
 * Wraps the delete outcome in a nullable result field that holds its message.
 */
package co.prirovex.mobile.data.model

data class NotificationDeletedResponse(
    var result: NotificationDeletedResponseData?
)
