/*
 * Callback the presenter uses to hand the fetched tool list to the screen.
 */
package app.community.tools.inject

import app.injection.base.BaseView
import co.prirovex.mobile.data.ToolsListResponse

interface ToolsView : BaseView{
    fun showTools(response: ToolsListResponse)
}
