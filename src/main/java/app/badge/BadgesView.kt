/*
 * Callback the badges presenter uses to deliver a loaded badge list.
 */
package app.badge

import app.injection.base.BaseView
import co.prirovex.mobile.data.model.BadgesListResponse

interface BadgesView : BaseView {
    fun onBadgesLoaded(response: BadgesListResponse)
}
