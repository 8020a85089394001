/*
 * Wraps a nullable list of tool entries in one result property.
 */
package co.prirovex.mobile.data

data class ToolsListResponse (
        var result: List<ToolsListResponseData>?
)
