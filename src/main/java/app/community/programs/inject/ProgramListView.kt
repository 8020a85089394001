/*
 * Screen contract that receives the loaded program list, on top of BaseView.
 */
package app.community.programs.inject

import app.injection.base.BaseView
import co.prirovex.mobile.data.ProgramListResponse

interface ProgramListView : BaseView {
    fun showProgramList(response: ProgramListResponse)
}
