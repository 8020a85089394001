/*
 * Pairs one category's id and name with its tools; all three properties are var and can be
 * reassigned.
 */
package co.prirovex.mobile.data.model

data class ToolsListNewData(
	var toolCategoryId: String,
	var toolCategoryName: String,
	var tools: List<ToolsListModel>
)
