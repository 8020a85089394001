/*
 * Links a favourite entry's id, type and sequence to its tool details.
 */
package co.prirovex.mobile.data.model

data class ToolsFavouriteModel(
    val id: String?,
    val type: String?,
    val sequence: String?,
    val tool: CommonFavouriteDetailsModel,
    val isFree: Boolean?
)
