/*
 * Marker type for the list presenter, adding nothing to BasePresenter.
 */
package app.notifications

import app.injection.base.BasePresenter

interface NotificationPresenter2 : BasePresenter {
}
