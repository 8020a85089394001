/*
 * Describes one notification with a read flag, timestamps, message and extras; only isHeader has a
 * default, which is false.
 */
package co.prirovex.mobile.data.model

data class NotificationListModel(
    var isHeader: Boolean = false,
    var _id: String?,
    var type: String?,
    var isRead: Boolean?,
    var createdAt: String?,
    var updatedAt: String?,
    var message: String?,
    var additional: NotificationAdditionalData?,
)
