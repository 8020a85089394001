/*
 * Supplies a shared SendBird user-info update handler that ignores every result, errors included.
 */
package co.prirovex.mobile.view.home

import com.sendbird.android.SendBird
import com.sendbird.android.SendBirdException

object NoOpTransitionListener : SendBird.UserInfoUpdateHandler {
    override fun onUpdated(transition: SendBirdException?) {

    }

}
