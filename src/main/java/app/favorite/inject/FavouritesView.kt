/*
 * Adds favourites callbacks to BaseView: showing the loaded lists, plain response messages, and
 * deletion results tagged with a success flag.
 */
package app.favorite.inject

import app.injection.base.BaseView
import co.prirovex.mobile.data.model.CommonResponse
import co.prirovex.mobile.data.model.FavouriteResponse

interface FavouritesView : BaseView {
    fun showFavourites(favouriteResponse: FavouriteResponse)
    fun showResponseMessage(commonResponse: CommonResponse)
    fun showDeleteSuccess(commonResponse: CommonResponse, success: Boolean)
}
