/*
 * Marker contract for the subscription presenter, adding no members to BasePresenter.
 */
package app.subscription2

import app.injection.base.BasePresenter

interface SubscriptionPresenter:BasePresenter{
}
