/*
 * Sets a bottom sheet dialog's peek height to the sheet's full height once the dialog is shown, so
 * the sheet opens at its whole height.
 */
package co.prirovex.mobile.view.home

import android.content.DialogInterface
import android.widget.FrameLayout

import androidx.coordinatorlayout.widget.CoordinatorLayout

import co.prirovex.mobile.R

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

object BottomSheetPeekListener : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface?) {
        val bottomSheetDialog = di as BottomSheetDialog
        // Returns without changes when the dialog has no standard sheet container.
        val bottomSheetInternal = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet) ?: return
        val parent = bottomSheetInternal.parent as CoordinatorLayout

        val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetInternal)
        bottomSheetBehavior.peekHeight = bottomSheetInternal.height
        // Asks the coordinator's parent to lay out again so the new peek height takes effect.
        parent.parent.requestLayout()

    }
}
