/*
 * Category record in which only _id is non-null; every other field may be null.
 */
package co.prirovex.mobile.data.model

data class CategoriesList(

	val id: String?,

	val image: String?,

	val name: String?,

	val _id: String,

	val imageFullUrl: String?,

	val description: String?
)
