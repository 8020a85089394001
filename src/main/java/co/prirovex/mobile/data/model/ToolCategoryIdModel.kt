/*
 * Describes a tool category by id, name, status and created/updated strings; every field is
 * nullable.
 */
package co.prirovex.mobile.data.model

data class ToolCategoryIdModel(
    val _id: String?,
    val name: String?,
    val status: String?,
    val createdAt: String?,
    val updatedAt: String?,
    val __v: String?
)
