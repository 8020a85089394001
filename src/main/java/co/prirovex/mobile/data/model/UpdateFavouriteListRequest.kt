/*
 * Wraps a list of UpdateFavouriteData entries under favorites, and the type also allows an empty
 * list.
 */
package co.prirovex.mobile.data.model

data class UpdateFavouriteListRequest(
	val favorites: List<UpdateFavouriteData>,
)
