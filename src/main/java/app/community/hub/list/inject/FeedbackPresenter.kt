/*
 * A presenter type for the feedback screen that adds nothing to BasePresenter.
 */
package app.community.hub.list.inject

import app.injection.base.BasePresenter

interface FeedbackPresenter : BasePresenter {
}
