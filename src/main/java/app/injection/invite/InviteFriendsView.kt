/*
 * Callback the invite presenter uses to report the reply to a sent invite.
 */
package app.injection.invite

import app.injection.base.BaseView
import co.prirovex.mobile.data.model.CommonResponse

interface InviteFriendsView : BaseView {
    fun onInvitesSent(response: CommonResponse)
}
