/*
 * Nests UpdateNotificationRequestData under a single required profile property.
 */
package co.prirovex.mobile.data.model

data class UpdateNotificationRequest(
	val profile: UpdateNotificationRequestData
)
