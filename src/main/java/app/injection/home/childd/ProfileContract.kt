/*
 * Profile presenter contract that adds nothing beyond BasePresenter.
 */
package app.injection.home.childd

import app.injection.base.BasePresenter

interface ProfileContract : BasePresenter
