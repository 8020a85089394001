/*
 * Dialog button listener with an empty body, for buttons that need no action.
 */
package co.prirovex.mobile.view.player

import android.content.DialogInterface

object PlayerDismissDialogListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // No-op
    }
}
