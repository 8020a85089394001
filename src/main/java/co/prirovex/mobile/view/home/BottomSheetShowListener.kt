/*
 * Applies the same show-time peek sizing as the peek listener and also gives the sheet container
 * an elevation of 5 pixels. A missing container is skipped by a null check instead of an early
 * return.
 */
package co.prirovex.mobile.view.home

import android.content.DialogInterface
import android.widget.FrameLayout

import androidx.coordinatorlayout.widget.CoordinatorLayout

import co.prirovex.mobile.R

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

object BottomSheetShowListener : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface?) {
        val bottomSheetDialog = di as BottomSheetDialog
        val bottomSheetInternal = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        // The elevation value is in pixels and is set before the null check, hence the safe call.
        bottomSheetInternal?.elevation = 5f
        if (bottomSheetInternal != null) {
            val parent = bottomSheetInternal.parent as CoordinatorLayout

            val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetInternal)
            // Uses the sheet's current laid-out height as the peek height.
            bottomSheetBehavior.peekHeight = bottomSheetInternal.height
            parent.parent.requestLayout()
        }
    }
}
