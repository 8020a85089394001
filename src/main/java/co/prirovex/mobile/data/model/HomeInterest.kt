/*
 * Holds read-only item fields, all nullable strings except the required isFree Boolean; _id and id
 * are separate properties.
 */
package co.prirovex.mobile.data.model

data class HomeInterest(
        val _id: String?,
        val audioFullUrl: String?,
        val category: String?,
        val description: String?,
        val id: String?,
        val image: String?,
        val imageFullUrl: String?,
        val isFree: Boolean,
        val name: String?,
        val shareLink: String?,
        val specialCategory: String?
)
