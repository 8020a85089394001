/*
 * BaseView callbacks plus delivery of a loaded MeditationResponse for meditation details.
 */
package app.injection.home.meditationdetails

import app.injection.base.BaseView
import co.prirovex.mobile.data.model.MeditationResponse

interface MeditationView: BaseView {
    fun showMeditation(meditationResponse: MeditationResponse)
}
