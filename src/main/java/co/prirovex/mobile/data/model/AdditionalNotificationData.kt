/*
 * Plain class with no generated equals; isFree is true unless a value is given.
 */
package co.prirovex.mobile.data.model

class AdditionalNotificationData(
    val id: String?,
    val name: String?,
    val type: String?,
    val isFree:Boolean = true,
    val inAppNotificationId: String?
)
