/*
 * Wraps a single nullable id string, so an absent id stays null.
 */
package co.prirovex.mobile.data.model

data class ToolCategoryDetailsIdModel(
    val id: String?
)
