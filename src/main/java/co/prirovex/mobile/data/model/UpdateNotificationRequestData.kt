/*
 * Holds one required Boolean that says whether push notifications are enabled.
 */
package co.prirovex.mobile.data.model

data class UpdateNotificationRequestData(
	val isPushNotificationEnabled: Boolean,
)
