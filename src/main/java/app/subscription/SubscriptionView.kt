/*
 * Callbacks that the subscription presenter uses to deliver loaded details and the result of a
 * cancel request.
 */
package app.subscription

import app.injection.base.BaseView
import co.prirovex.mobile.data.model.CommonResponse
import co.prirovex.mobile.data.model.SubscriptionDetailsResponseModel

interface SubscriptionView: BaseView {
    fun showSubscriptionDetails(response: SubscriptionDetailsResponseModel)
    fun showCancelResult(response: CommonResponse)
}
