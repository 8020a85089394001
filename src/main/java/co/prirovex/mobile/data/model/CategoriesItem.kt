/*
 * Category entry whose properties are all nullable and default to null, so any may be omitted.
 */
package co.prirovex.mobile.data.model

data class CategoriesItem(

	val sequence: Int? = null,

	val image: String? = null,

	val description: String? = null,

	val id: String? = null,

	val title: String? = null,

	val type: String? = null,

	val isFree: Boolean? = null
)
