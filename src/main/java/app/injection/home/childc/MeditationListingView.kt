/*
 * Callbacks the presenter uses to deliver either categories or one category's meditations.
 */
package app.injection.home.childc

import app.injection.base.BaseView
import co.prirovex.mobile.data.model.MeditationResponse

interface MeditationListingView : BaseView {
    fun showCategories(meditationResponse: MeditationResponse)
    fun showMeditationList(meditationResponse: MeditationResponse)

}
