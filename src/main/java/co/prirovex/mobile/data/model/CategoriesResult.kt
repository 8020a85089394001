/*
 * Bundles record counts, moods, categories, a subscription flag and sosOfThe into one result.
 */
package co.prirovex.mobile.data.model

data class CategoriesResult(

	val recordsFiltered: Int,

	val moods: List<FilterMoodsItem>?,

	val isMySubscriptionActive: Boolean,

	val categories: ArrayList<CategoriesItem>?,

	val recordsTotal: Int,

	var sosOfThe: SOSOfTheDayModel?
)
