/*
 * Callbacks for the list screen, one for each kind of successful response, each invoked on the
 * main thread by NotificationListPresenter.
 */
package app.notifications

import app.injection.base.BaseView
import co.prirovex.mobile.data.model.NotificationDataModel
import co.prirovex.mobile.data.model.NotificationDeletedResponse
import co.prirovex.mobile.data.model.UnreadNotificationCountResponse

interface NotificationView : BaseView {
    fun onNotificationsLoaded(data: NotificationDataModel)
    fun onNotificationDeleted(response: NotificationDeletedResponse)
    fun onUnreadCountLoaded(response: UnreadNotificationCountResponse)
}
