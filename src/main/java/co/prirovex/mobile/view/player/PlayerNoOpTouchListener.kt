/*
 * Touch listener returning false, leaving every event unconsumed for the view.
 */
package co.prirovex.mobile.view.player

import android.view.MotionEvent
import android.view.View

class PlayerNoOpTouchListener : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean = false
}
