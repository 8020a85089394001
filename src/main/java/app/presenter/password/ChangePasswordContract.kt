/*
 * Presenter contract for password changes, adding no members to BasePresenter.
 */
package app.presenter.password

import app.injection.base.BasePresenter

interface ChangePasswordContract : BasePresenter {

}
