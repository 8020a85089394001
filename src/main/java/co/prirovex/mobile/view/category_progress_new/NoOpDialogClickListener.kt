/*
 * Shared singleton DialogInterface click listener that ignores every click and whichever button
 * was pressed.
 */
package co.prirovex.mobile.view.category_progress_new

import android.content.DialogInterface

internal object NoOpDialogClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = Unit
}
