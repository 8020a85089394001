/*
 * View contract told, with the server's result, that a subscription purchase succeeded.
 */
package app.subscription2

import app.injection.base.BaseView
import co.prirovex.mobile.data.model.SubscriptionCreateResult

interface SubscriptionView:BaseView {
    fun showSubscriptionCreated(subscriptionCreateResult:SubscriptionCreateResult)
}
