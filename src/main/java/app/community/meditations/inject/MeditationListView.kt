/*
 * Screen contract that receives the loaded meditation list, on top of BaseView.
 */
package app.community.meditations.inject

import app.injection.base.BaseView
import co.prirovex.mobile.data.MeditationListResponse

interface MeditationListView : BaseView {
    fun showMeditationList(response: MeditationListResponse)
}
