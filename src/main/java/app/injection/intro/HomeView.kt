/*
 * Callbacks HomePresenterImpl invokes on the main thread, one for each successful request: home
 * data, interest change and guest creation.
 */
package app.injection.intro

import app.injection.base.BaseView
import co.prirovex.mobile.data.model.HomeScreenDataModel
import co.prirovex.mobile.data.model.UserProfileResponse

interface HomeView : BaseView {
	fun showHomeScreen(homeScreenDataModel: HomeScreenDataModel)
	fun showInterestUpdated(profile: UserProfileResponse)
	fun showGuestCreated(profile: UserProfileResponse)
}
