/*
 * Branch share listener with empty dialog and channel callbacks; the share response logs one debug
 * line and ignores the BranchError passed as link.
 */
package co.prirovex.mobile.view.player

import io.branch.referral.Branch
import io.branch.referral.BranchError

import timber.log.Timber

class ShareLinkCallbackWrapper : Branch.BranchLinkShareListener {
    override fun onShareLinkDialogLaunched() {}
    override fun onShareLinkDialogDismissed() {}
    override fun onChannelSelected(code: String?) {}
    override fun onLinkShareResponse(msg: String?, shareText: String?, link: BranchError?) {
        Timber.d("Link shared")
    }
}
