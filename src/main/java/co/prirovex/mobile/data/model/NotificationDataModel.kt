/*
 * Wraps a non-null list of notifications in one mutable result field.
 */
package co.prirovex.mobile.data.model

data class NotificationDataModel(
    var result: List<NotificationListModel>
)
