/*
 * Pairs an optional heading with optional tool details; either may be null.
 */
package co.prirovex.mobile.data.model

data class ToolsList(
    val heading: String?,
    val details: ToolsDetails?,
)
