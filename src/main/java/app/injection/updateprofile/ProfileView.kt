/*
 * Screen contract that receives the updated profile details returned by ProfilePresenter.
 */
package app.injection.updateprofile

import app.injection.base.BaseView
import co.prirovex.mobile.data.model.ProfileDetailsModel

interface ProfileView : BaseView{

    fun showProfileDetails(profileDetailsModel: ProfileDetailsModel)
}
