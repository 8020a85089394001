/*
 * Carries a notification's optional title as a single mutable, nullable string.
 */
package co.prirovex.mobile.data.model

data class NotificationAdditionalData
(
    var title: String?,
)
