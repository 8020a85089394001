/*
 * Bundles a favourite item's id, name, description, image URL and free flag; all are nullable but
 * have no defaults.
 */
package co.prirovex.mobile.data.model

data class CommonFavouriteDetailsModel(

    val id: String?,
    val name: String?,
    val description: String?,
    val imageFullUrl: String?,
    val isFree: Boolean?
)
