/*
 * Main-thread callbacks ProfilePresenter calls after logout, any profile load, upload or removal,
 * and reminder changes.
 */
package app.injection.home.childd

import app.injection.base.BaseView
import co.prirovex.mobile.data.model.CommonResponse
import co.prirovex.mobile.data.model.ProfileDetailsModel

interface ProfileView : BaseView {
    fun onLogout(response: CommonResponse)
    fun onProfileLoaded(profile: ProfileDetailsModel)
    fun onReminderUpdated(response: CommonResponse)
    fun onReminderMessage(message: String)
}
