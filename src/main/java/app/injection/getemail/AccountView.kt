/*
 * Screen callbacks that GetEmailPresenter calls on the main thread after a registration or an
 * email update succeeds.
 */
package app.injection.getemail

import app.injection.base.BaseView
import co.prirovex.mobile.data.model.CommonResponse
import co.prirovex.mobile.data.model.UserProfileResponse

interface AccountView : BaseView {
    fun onSignUpSuccess(userProfileResponse: UserProfileResponse)
   fun onEmailUpdated(commonResponse: CommonResponse)
}
