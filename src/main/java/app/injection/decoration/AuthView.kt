/*
 * Callbacks through which the auth presenter delivers registration, profile and interest-change
 * results to the screen.
 */
package app.injection.decoration

import app.injection.base.BaseView
import co.prirovex.mobile.data.model.RegistrationResult
import co.prirovex.mobile.data.model.UserProfileResponse

interface AuthView : BaseView {
    fun onRegistered(response: RegistrationResult)
    fun onProfileLoaded(response: UserProfileResponse)
    fun onInterestChanged(response: UserProfileResponse)
}
