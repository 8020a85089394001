/*
 * Declares an empty interface that only inherits BasePresenter's members.
 */
package app.favorite.inject

import app.injection.base.BasePresenter

interface FavouritesBaseView : BasePresenter {

}
