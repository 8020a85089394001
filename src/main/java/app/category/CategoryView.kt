/*
 * Callback that the category presenter uses to deliver a loaded program list.
 */
package app.category

import app.injection.base.BaseView
import co.prirovex.mobile.data.model.CategoryProgramListResponse

interface CategoryView: BaseView {
    fun showPrograms(response: CategoryProgramListResponse)
}
