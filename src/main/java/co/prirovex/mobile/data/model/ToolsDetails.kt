/*
 * Holds a tool's summary: id, name, image URL, description, free flag, package flags and status.
 */
package co.prirovex.mobile.data.model

data class ToolsDetails(
    val id: String?,
    val name: String?,
    val imageFullUrl: String?,
    val description: String?,
    val isFree: Boolean,
    val isInActiveCustomPackage: Boolean?,
    val isActiveCustomPackage: Boolean?,
    val status: String?
)
