/*
 * Receives share-sheet callbacks from the Branch library; only a completed share response does
 * anything, writing a debug log line, and every other callback is ignored.
 */
package co.prirovex.mobile.view.tools_details

import io.branch.referral.Branch
import io.branch.referral.BranchError
import timber.log.Timber

class ShareLinkListener : Branch.BranchLinkShareListener {
    override fun onLinkShareResponse(sharedChannel: String, sharedLink: String, branchError: BranchError?) {
        Timber.d("Link shared")
    }

    override fun onShareLinkDialogDismissed() {

    }

    override fun onChannelSelected(channelName: String) {
    }

    override fun onShareLinkDialogLaunched() {

    }


}
