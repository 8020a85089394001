/*
 * Holds a category, its programs, record counts and a custom package flag, all nullable and null
 * by default.
 */
package co.prirovex.mobile.data.model

data class CategoryProgramListResult(
    val recordsFiltered: Int?=null,
    val programs: List<MeditationsItem>?=null,
    val category: CategoryData?=null,
    val recordsTotal: Int?=null,
    val isActiveCustomPackage: Boolean?=null,
)
