/*
 * Favourite entry; program alone is non-nullable, so every construction must supply it.
 */
package co.prirovex.mobile.data.model

data class ProgramsFavouriteModel(
    val id: String?,
    val type: String?,
    val sequence: String?,
    val program: CommonFavouriteDetailsModel,
    val isFree: Boolean?
)
