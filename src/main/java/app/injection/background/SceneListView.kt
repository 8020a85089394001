/*
 * Screen callbacks receiving either loaded scenes or an empty-state signal.
 */
package app.injection.background

import app.injection.base.BaseView
import co.prirovex.mobile.data.model.SceneListItem

interface SceneListView : BaseView {
    fun showScenes(data: List<SceneListItem>)
    fun showEmptyState()
}
