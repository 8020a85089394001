/*
 * Branch share listener that leaves the dialog and channel callbacks empty and logs one debug line
 * per share response, whether or not an error is passed.
 */
package co.prirovex.mobile.view.player

import io.branch.referral.Branch
import io.branch.referral.BranchError

import timber.log.Timber

class PlayerLinkShareCallbackWrapper : Branch.BranchLinkShareListener {
    override fun onShareLinkDialogLaunched() {}
    override fun onShareLinkDialogDismissed() {}
    override fun onChannelSelected(code: String?) {}
    override fun onLinkShareResponse(name: String?, label: String?, result: BranchError?) {
        Timber.d("Link shared")
    }
}
