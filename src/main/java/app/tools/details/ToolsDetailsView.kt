/*
 * Callbacks the presenter uses to hand the fragment a loaded tool and a favourite-update reply.
 */
package app.tools.details

import app.injection.base.BaseView
import co.prirovex.mobile.data.model.CommonResponse
import co.prirovex.mobile.data.model.ToolsDetailsModel

interface ToolsDetailsView:BaseView {
    fun showToolsDetails(toolsDetailsModel: ToolsDetailsModel)
    fun showFavouriteStatus(commonResponse: CommonResponse)
}
