/*
 * Holds five optional category fields, each defaulting to null when not supplied.
 */
package co.prirovex.mobile.data.model

data class CategoryData(
	val sequence: Int? = null,

	val image: String? = null,

	val description: String? = null,

	val id: String? = null,

	val title: String? = null
)
