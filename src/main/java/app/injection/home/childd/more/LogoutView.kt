/*
 * Callback contract that receives the server's response once logout succeeds.
 */
package app.injection.home.childd.more

import app.injection.base.BaseView
import co.prirovex.mobile.data.model.CommonResponse

interface LogoutView: BaseView {
    fun onLogoutSuccess(commonResponse: CommonResponse)
}
