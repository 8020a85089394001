/*
 * View contract that adds a callback receiving the loaded tools list.
 */
package app.injection.toolslisting

import app.injection.base.BaseView
import co.prirovex.mobile.data.model.ToolsListNew

interface ToolsView : BaseView {
    fun showToolsList(data: ToolsListNew)
}
