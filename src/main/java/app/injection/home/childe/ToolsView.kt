/*
 * Callback contract through which the presenter hands loaded tool categories to the screen.
 */
package app.injection.home.childe

import app.injection.base.BaseView
import co.prirovex.mobile.data.model.GetToolsCatgeories

interface ToolsView: BaseView {
    fun showTools(toolsData: GetToolsCatgeories)
}
