/*
 * View callbacks for the password screen, adding the change result to BaseView.
 */
package app.presenter.password

import app.injection.base.BaseView
import co.prirovex.mobile.data.model.CommonResponse

interface ChangePasswordView : BaseView {

    fun onPasswordChanged(response: CommonResponse)
}
