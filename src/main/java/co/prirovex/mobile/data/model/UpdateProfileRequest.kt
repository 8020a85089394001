/*
 * Nests UpdateProfileRequestData under a single required profile property.
 */
package co.prirovex.mobile.data.model

data class UpdateProfileRequest(
		val profile: UpdateProfileRequestData
)
