/*
 * Presenter type for category screens, adding nothing to BasePresenter.
 */
package app.injection.home.childc

import app.injection.base.BasePresenter

interface CategoryPresenter : BasePresenter {}
