/*
 * Favourite entry around a non-null meditation detail; id, type, sequence and isFree may be null.
 */
package co.prirovex.mobile.data.model

data class MeditationFavouriteModel(
    val id: String?,
    val type: String?,
    val sequence: String?,
    val meditation: CommonFavouriteDetailsModel,
    val isFree: Boolean?
)
