/*
 * Marker presenter type for the discussion screen, adding nothing to BasePresenter.
 */
package app.community.hub.inject

import app.injection.base.BasePresenter

interface DiscussionPresenter: BasePresenter {
}
