/*
 * Nests a full, non-null ToolCategoryIdModel under a single id field.
 */
package co.prirovex.mobile.data.model

data class ToolsCategoryChildModel(
    val id: ToolCategoryIdModel
)
