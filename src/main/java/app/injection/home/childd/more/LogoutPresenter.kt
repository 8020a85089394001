/*
 * Presenter contract for logout that adds nothing to BasePresenter.
 */
package app.injection.home.childd.more

import app.injection.base.BasePresenter

interface LogoutPresenter : BasePresenter
