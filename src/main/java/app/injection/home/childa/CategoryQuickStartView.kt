/*
 * Screen callbacks for showing loaded categories and quick-start content, added to BaseView's
 * shared view contract.
 */
package app.injection.home.childa

import app.injection.base.BaseView
import co.prirovex.mobile.data.model.CategoriesResult
import co.prirovex.mobile.data.model.QuickStartResponse

interface CategoryQuickStartView : BaseView {

    fun showCategories(categoriesResponse: CategoriesResult)
    fun showQuickStart(quickStartResponse: QuickStartResponse)
}
