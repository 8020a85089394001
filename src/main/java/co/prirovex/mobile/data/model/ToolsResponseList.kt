/*
 * Pairs one ToolsCategoryModel with the list of ToolsListModel entries grouped under it.
 */
package co.prirovex.mobile.data.model

data class ToolsResponseList(
    val toolCategory: ToolsCategoryModel, val tools: List<ToolsListModel>
)
