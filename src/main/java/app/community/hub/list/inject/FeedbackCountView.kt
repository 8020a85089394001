/*
 * A view contract that adds one callback for the fetched feedback counts.
 */
package app.community.hub.list.inject

import app.injection.base.BaseView
import co.prirovex.mobile.data.DiscussionCountResponse

interface FeedbackCountView : BaseView {
    fun showFeedbackCount(feedbackCountResponse: DiscussionCountResponse)
}
