/*
 * Holds one nullable message string, used as the result of NotificationDeletedResponse.
 */
package co.prirovex.mobile.data.model

data class NotificationDeletedResponseData
(
    var message: String?
)
