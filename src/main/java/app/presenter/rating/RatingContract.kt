/*
 * Presenter contract for ratings, adding no members to BasePresenter.
 */
package app.presenter.rating

import app.injection.base.BasePresenter

interface RatingContract : BasePresenter {

}
