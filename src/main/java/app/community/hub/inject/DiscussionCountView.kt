/*
 * Contract through which the presenter hands loaded discussion counts to the screen.
 */
package app.community.hub.inject

import app.injection.base.BaseView
import co.prirovex.mobile.data.DiscussionCountResponse

interface DiscussionCountView: BaseView {
    fun showDiscussionCount(discussionCountResponse: DiscussionCountResponse)
}
