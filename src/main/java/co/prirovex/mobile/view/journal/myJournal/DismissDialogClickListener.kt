package co.prirovex.mobile.view.journal.myJournal

import android.view.View

import app.ui.ids.c_2

/**
 * Dismisses the given dialog when clicked; used for the delete dialog's cancel button.
 */
class DismissDialogClickListener(private val dialog: c_2) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
    }
}
