/*
 * Keeps a tool category's id and name, either of which may be null.
 */
package co.prirovex.mobile.data.model

data class ToolsCategoryModel(
    val id: String?,
    val name: String?
)
