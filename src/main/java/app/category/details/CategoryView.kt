/*
 * Presenter contract that adds nothing to BasePresenter.
 */
package app.category.details

import app.injection.base.BasePresenter

interface CategoryView: BasePresenter
