/*
 * View contract that adds a callback showing the updated profile details.
 */
package app.injection.updatephone

import app.injection.base.BaseView
import co.prirovex.mobile.data.model.ProfileDetailsModel

interface ProfileView:BaseView {
    fun showProfile(data: ProfileDetailsModel)
}
