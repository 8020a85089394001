/*
 * Callback the presenter uses to deliver search results to the screen.
 */
package app.community.search.inject

import app.injection.base.BaseView
import co.prirovex.mobile.data.SearchDataListResponse

interface CommunitySearchView : BaseView {
    fun showResults(response: SearchDataListResponse
    )
}
