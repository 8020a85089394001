package app.injection.userfeedback

import app.injection.base.BaseView
import co.prirovex.mobile.data.UserFeedBackResponse

/**
 * Receives one page of feedback loaded by FeedBackPresenter.loadFeedBack.
 */
interface FeedBackView : BaseView {

    fun showSurvey(userFeedBackResponse: UserFeedBackResponse)
}
