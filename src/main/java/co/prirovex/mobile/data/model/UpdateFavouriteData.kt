/*
 * Pairs a nullable id with a required Int sequence value.
 */
package co.prirovex.mobile.data.model

data class UpdateFavouriteData(
	val id: String?,
	val sequence:Int
)
