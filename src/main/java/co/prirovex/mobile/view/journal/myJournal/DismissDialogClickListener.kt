/*
 * Closes the given MaterialDialog when the view it is attached to is clicked, whatever that view
 * is.
 */
package co.prirovex.mobile.view.journal.myJournal

import android.view.View

import com.afollestad.materialdialogs.MaterialDialog

class DismissDialogClickListener(private val dialog: MaterialDialog) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
    }
}
