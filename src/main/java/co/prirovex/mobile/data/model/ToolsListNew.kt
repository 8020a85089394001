/*
 * Wraps one ToolsListNewData under a single result property, so the payload holds exactly one tool
 * category.
 */
package co.prirovex.mobile.data.model

data class ToolsListNew(
	val result: ToolsListNewData
)
