/*
 * View contract that receives a category's program list, possibly null.
 */
package app.category.details

import app.injection.base.BaseView
import co.prirovex.mobile.data.model.CategoryProgramListResult

interface CategoryListView: BaseView {
    fun showCategoryPrograms(meditationResult: CategoryProgramListResult?)
}
