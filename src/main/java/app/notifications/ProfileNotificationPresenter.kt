/*
 * Marker type for the settings presenter, adding nothing to BasePresenter.
 */
package app.notifications

import app.injection.base.BasePresenter

interface ProfileNotificationPresenter : BasePresenter {
}
