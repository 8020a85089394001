/*
 * Defines the callbacks SosPresenter delivers to its screen. The FCM-token and notification-read
 * callbacks have empty defaults, so implementers can leave them out.
 */
package app.injection.home

import app.injection.base.BaseView
import co.prirovex.mobile.data.model.CommonResponse
import co.prirovex.mobile.data.model.HowToUseSOSResponse

interface SosScreenView : BaseView {

    fun showHowToUse(howToUse: HowToUseSOSResponse)

    fun onProgressUpdated(response: CommonResponse)

    fun onFcmTokenRegistered() {}

    fun onNotificationRead() {}
}
