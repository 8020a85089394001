/*
 * Lets the presenter hand the fetched interest listing to the welcome screen.
 */
package app.injection.provider

import app.injection.base.BaseView
import co.prirovex.mobile.data.model.InterestResponse

interface WelcomeView : BaseView {
    fun showInterests(interestResponse: InterestResponse)
}
