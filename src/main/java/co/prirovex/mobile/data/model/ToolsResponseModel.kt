/*
 * Wraps a list of category-and-tools groups, each a ToolsResponseList, under a result property.
 */
package co.prirovex.mobile.data.model

data class ToolsResponseModel(
        val result: List<ToolsResponseList>
)
