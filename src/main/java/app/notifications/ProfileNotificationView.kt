/*
 * Receives the updated profile after a notification-settings change succeeds.
 */
package app.notifications

import app.injection.base.BaseView
import co.prirovex.mobile.data.model.ProfileDetailsModel

interface ProfileNotificationView : BaseView {
    fun showProfileUpdated(profile: ProfileDetailsModel)
}
