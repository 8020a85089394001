/*
 * Declares how the invite screen receives the server's reply after sending.
 */
package app.contactus.inject

import app.injection.base.BaseView
import co.prirovex.mobile.data.model.CommonResponse

interface InviteView : BaseView {
    fun showInviteResult(response:CommonResponse)
}
