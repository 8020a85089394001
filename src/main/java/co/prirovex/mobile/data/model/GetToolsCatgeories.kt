/*
 * Wraps a reassignable mutable list of ToolsListModel entries as result.
 */
package co.prirovex.mobile.data.model

data class GetToolsCatgeories(
        var result: MutableList<ToolsListModel>
)
