/*
 * View callbacks for rating screens, adding the rating result to BaseView.
 */
package app.presenter.rating

import app.injection.base.BaseView
import co.prirovex.mobile.data.model.CommonResponse

interface RatingView : BaseView {

    fun onRated(response: CommonResponse)
}
