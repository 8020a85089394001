/*
 * Defines the callbacks HomePresenterImpl uses to hand each API response to the home screen, one
 * per load request.
 */
package app.home.view

import app.injection.base.BaseView
import co.prirovex.mobile.data.MeditationInterestList
import co.prirovex.mobile.data.model.HomeInterestResponse
import co.prirovex.mobile.data.model.HomeQuickStartResponse
import co.prirovex.mobile.data.model.HomeScreenDataModel
import co.prirovex.mobile.data.model.InterestResponseHome
import co.prirovex.mobile.data.model.ProgramProgressResult

interface HomeView : BaseView {
    fun showInterests(response: InterestResponseHome)
    /**
     * Receives the unwrapped result of ProgramProgressResponse, and only when that result is
     * non-null.
     */
    fun showProgramProgress(interest: ProgramProgressResult)
    fun showHomeScreen(response: HomeScreenDataModel)
    fun showHomeInterests(response: HomeInterestResponse)
    fun showQuickStart(response: HomeQuickStartResponse)
    fun showMeditationInterests(response: MeditationInterestList)
}
