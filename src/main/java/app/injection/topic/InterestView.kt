/*
 * Callbacks InterestPresenterImpl invokes on the main thread after a successful interest-list load
 * or interest change.
 */
package app.injection.topic

import app.injection.base.BaseView
import co.prirovex.mobile.data.model.InterestResponse
import co.prirovex.mobile.data.model.UserProfileResponse

interface InterestView : BaseView {
	fun showInterests(interestResponse: InterestResponse)
	fun showInterestUpdated(profile : UserProfileResponse)
}
