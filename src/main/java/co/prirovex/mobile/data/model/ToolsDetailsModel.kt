/*
 * Wraps one tool's full details in a result field that cannot be null.
 */
package co.prirovex.mobile.data.model

data class ToolsDetailsModel(
    val result: ToolsDetailsModelResult
)
