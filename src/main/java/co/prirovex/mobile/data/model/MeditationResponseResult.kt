/*
 * Groups category and meditation lists with record counts kept as nullable strings.
 */
package co.prirovex.mobile.data.model

data class MeditationResponseResult(
    val recordsTotal: String?,
    val recordsFiltered: String?,
    val categories: List<CategoriesList>,
    val meditations: List<MeditationList>,
    val isActiveCustomPackage: Boolean?
)
