/*
 * Holds one tool in a list; only isFree is var, so only it can change after construction.
 */
package co.prirovex.mobile.data.model

data class ToolsListModel(
    val id: String?,
    val name: String?,
    val imageFullUrl: String?,
    val description: String?,
    var isFree: Boolean,
    val isInActiveCustomPackage: Boolean?,
    val isActiveCustomPackage: Boolean?,
    val status: String?
)
