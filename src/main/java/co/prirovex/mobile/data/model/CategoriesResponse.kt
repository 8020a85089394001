/*
 * Wraps an optional CategoriesResult in result, which is null when not supplied.
 */
package co.prirovex.mobile.data.model

data class CategoriesResponse(

	val result: CategoriesResult? = null
)
