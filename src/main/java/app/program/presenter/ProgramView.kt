/*
 * Callback interface through which the program presenter updates its screen. Only
 * showProgramProgress must be implemented; every other callback defaults to an empty body, so a
 * screen overrides just the results it uses.
 */
package app.program.presenter

import app.injection.base.BaseView

import co.prirovex.mobile.data.model.CommonResponse
import co.prirovex.mobile.data.model.InterestResponseHome
import co.prirovex.mobile.data.model.MeditationList
import co.prirovex.mobile.data.model.ProgramProgressResult

interface ProgramView : BaseView {
    /**
     * Receives the unwrapped result of the progress response, and is called only when that result
     * is non-null.
     */
    fun showProgramProgress(response: ProgramProgressResult)
    fun showInterestData(response: InterestResponseHome) {}
    fun showQuickStartResult(result: CommonResponse) {}

    /** The player's callbacks (app.meditation.ui.ProgramPresenterImpl); other screens ignore them. */
    fun onMeditationLoaded(result: MeditationList) {}
    fun onFavoriteToggled(commonResponse: CommonResponse, faviourite: Boolean) {}
    fun cancelNotificationsAndFinish() {}
}
